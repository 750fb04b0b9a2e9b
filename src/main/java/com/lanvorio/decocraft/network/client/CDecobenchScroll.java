/*
 * Sends the bench grid's scroll position to the server as one float, so the menu there can follow
 * the screen. The value is written and read back as a four-byte float.
 */
package com.lanvorio.decocraft.network.client;

import com.lanvorio.decocraft.common.containers.DecobenchContainer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The bench grid's scroll position, from 0 (top) to 1 (bottom).
 */
public class CDecobenchScroll {
    /**
     * Passed on exactly as received; the handler does not clamp it to the range 0 to 1.
     */
    public final float scroll;

    public CDecobenchScroll(float scroll) {
        this.scroll = scroll;
    }

    public static CDecobenchScroll decoder(FriendlyByteBuf buffer) {
        return new CDecobenchScroll(buffer.readFloat());
    }

    public void encoder(FriendlyByteBuf buf) {
        buf.writeFloat(this.scroll);
    }

    public static class Handler {
        public static void handle(CDecobenchScroll message, Supplier<NetworkEvent.Context> ctx) {
            // Acts on the menu the sending player has open, on the server thread.
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                // Nothing happens unless the sender's open menu is a bench; then scrollTo gets the
                // raw value.
                if (player != null && player.f_36096_ instanceof DecobenchContainer container) {
                    container.scrollTo(message.scroll);
                }
            });
            // Marked handled at once; the scroll is applied only when the server thread runs the
            // queued task.
            ctx.get().setPacketHandled(true);
        }
    }
}
