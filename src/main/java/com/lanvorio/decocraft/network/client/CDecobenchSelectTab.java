/*
 * Sends the name of the tab the player chose on the bench screen to the server. There it is passed
 * to the sender's open bench menu. The name is written and read back with the buffer's string
 * methods.
 */
package com.lanvorio.decocraft.network.client;

import com.lanvorio.decocraft.common.containers.DecobenchContainer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The bench tab shown: "all" or a group name.
 */
public class CDecobenchSelectTab {
    /**
     * Sent as the screen gives it; the handler itself checks nothing about the name before passing
     * it on.
     */
    public final String tab;

    public CDecobenchSelectTab(String tab) {
        this.tab = tab;
    }

    public static CDecobenchSelectTab decoder(FriendlyByteBuf buffer) {
        return new CDecobenchSelectTab(buffer.m_130277_());
    }

    public void encoder(FriendlyByteBuf buf) {
        buf.m_130070_(this.tab);
    }

    public static class Handler {
        public static void handle(CDecobenchSelectTab message, Supplier<NetworkEvent.Context> ctx) {
            // Acts on the menu the sending player has open, on the server thread.
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player != null && player.f_36096_ instanceof DecobenchContainer container) {
                    // Runs only when the sender's open menu is a bench; in any other case the
                    // message is dropped.
                    container.getTabItems(message.tab);
                }
            });
            // Marked handled at once, before the queued task has run on the server thread.
            ctx.get().setPacketHandled(true);
        }
    }
}
