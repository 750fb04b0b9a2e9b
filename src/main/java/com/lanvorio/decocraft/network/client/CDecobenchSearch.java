/*
 * Sends the bench search box's text to the server, where it goes to the sender's open bench menu.
 * The encoder uses the buffer's string writer and the decoder its string reader, so the two have
 * to stay paired.
 */
package com.lanvorio.decocraft.network.client;

import com.lanvorio.decocraft.common.containers.DecobenchContainer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The bench search box's whole text.
 */
public class CDecobenchSearch {
    /**
     * The whole box is sent each time, so the server needs no earlier message to know what it
     * holds. An empty box is sent as an empty string.
     */
    public final String search;

    public CDecobenchSearch(String search) {
        this.search = search;
    }

    public static CDecobenchSearch decoder(FriendlyByteBuf buffer) {
        return new CDecobenchSearch(buffer.m_130277_());
    }

    public void encoder(FriendlyByteBuf buf) {
        buf.m_130070_(this.search);
    }

    public static class Handler {
        public static void handle(CDecobenchSearch message, Supplier<NetworkEvent.Context> ctx) {
            // Acts on the menu the sending player has open, on the server thread.
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                // The search only goes to a menu that is a bench and is open for the player who
                // sent it. Any other menu is left alone.
                if (player != null && player.f_36096_ instanceof DecobenchContainer container) {
                    container.search(message.search);
                }
            });
            // Marked handled at once; search runs later, when the server thread takes the queued
            // task.
            ctx.get().setPacketHandled(true);
        }
    }
}
