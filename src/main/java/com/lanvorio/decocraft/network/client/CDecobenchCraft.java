/*
 * Sends the bench's craft button state to the server as one int, which is handed to the sender's
 * open bench menu. The encoder and decoder both use a four-byte int, so the field's type has to
 * stay the same on both sides.
 */
package com.lanvorio.decocraft.network.client;

import com.lanvorio.decocraft.common.containers.DecobenchContainer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The bench's craft button: 1 to craft, 0 to stop.
 */
public class CDecobenchCraft {
    /**
     * Sent as given. The handler does not check that the value is 0 or 1, and craft receives any
     * int.
     */
    public final int craft;

    public CDecobenchCraft(int craft) {
        this.craft = craft;
    }

    public static CDecobenchCraft decoder(FriendlyByteBuf buffer) {
        return new CDecobenchCraft(buffer.readInt());
    }

    public void encoder(FriendlyByteBuf buf) {
        buf.writeInt(this.craft);
    }

    public static class Handler {
        public static void handle(CDecobenchCraft message, Supplier<NetworkEvent.Context> ctx) {
            // Acts on the menu the sending player has open, on the server thread.
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                // A sender whose open menu is not a bench is ignored, for instance when the screen
                // was closed before the message arrived.
                if (player != null && player.f_36096_ instanceof DecobenchContainer container) {
                    container.craft(message.craft);
                }
            });
            // Marked handled right away; craft runs later, when the server thread takes the queued
            // task.
            ctx.get().setPacketHandled(true);
        }
    }
}
