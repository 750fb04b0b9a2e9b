/*
 * Sends the decomposer's craft button state to the server as one int, which goes to the sender's
 * open decomposer menu. It is built like the bench's craft message but tests for a different menu
 * type.
 */
package com.lanvorio.decocraft.network.client;

import com.lanvorio.decocraft.common.containers.DecomposerContainer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The decomposer's craft button: 1 to decompose, 0 to stop.
 */
public class CDecomposerCraft {
    /**
     * Passed on unchecked, so craft receives whatever int the client wrote.
     */
    public final int craft;

    public CDecomposerCraft(int craft) {
        this.craft = craft;
    }

    public static CDecomposerCraft decoder(FriendlyByteBuf buffer) {
        return new CDecomposerCraft(buffer.readInt());
    }

    public void encoder(FriendlyByteBuf buf) {
        buf.writeInt(this.craft);
    }

    public static class Handler {
        public static void handle(CDecomposerCraft message, Supplier<NetworkEvent.Context> ctx) {
            // Acts on the menu the sending player has open, on the server thread.
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                // This checks for DecomposerContainer, not DecobenchContainer, so the message does
                // nothing while a bench or any other menu is open.
                if (player != null && player.f_36096_ instanceof DecomposerContainer container) {
                    container.craft(message.craft);
                }
            });
            // The handled flag is set here on the network thread, while craft waits for the queued
            // task on the server thread.
            ctx.get().setPacketHandled(true);
        }
    }
}
