/*
 * Carries one item stack from the bench screen to the server, which stores it as the pending craft
 * of the bench behind the sender's open menu. The decoder reads the stack in the same form the
 * encoder wrote it.
 */
package com.lanvorio.decocraft.network.client;

import com.lanvorio.decocraft.common.containers.DecobenchContainer;
import com.lanvorio.decocraft.common.tileentities.DecobenchTileEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * The grid entry the player picked on the bench screen: it becomes the bench's pending craft.
 */
public class CDecobenchClick {
    /**
     * The picked entry; the handler passes this same object to the bench.
     */
    public final ItemStack stack;

    public CDecobenchClick(ItemStack stack) {
        this.stack = stack;
    }

    public static CDecobenchClick decoder(FriendlyByteBuf buffer) {
        return new CDecobenchClick(buffer.m_130267_());
    }

    public void encoder(FriendlyByteBuf buf) {
        buf.m_130055_(this.stack);
    }

    public static class Handler {
        public static void handle(CDecobenchClick message, Supplier<NetworkEvent.Context> ctx) {
            // Acts on the menu the sending player has open, on the server thread.
            ctx.get().enqueueWork(() -> {
                // The sender is read inside the queued task. When it is null the message came from
                // no player, and nothing happens.
                ServerPlayer player = ctx.get().getSender();
                if (player != null && player.f_36096_ instanceof DecobenchContainer container) {
                    // The bench is found through the open menu's own level access, not through a
                    // position in the message. If the block there is no longer a bench, the click
                    // is dropped.
                    container.access.m_39292_((level, pos) -> {
                        if (level.m_7702_(pos) instanceof DecobenchTileEntity bench)
                            bench.setPendingCrafting(message.stack);
                    });
                }
            });
            // The handled flag is set at once on the network thread, before the queued work has
            // run.
            ctx.get().setPacketHandled(true);
        }
    }
}
