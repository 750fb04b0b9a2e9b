/*
 * Message carrying a block position and an animation name, which encoder and decoder serialize and
 * Handler passes to ClientPacketHandler on the client.
 */
package com.lanvorio.decocraft.network.server;

import com.lanvorio.decocraft.network.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SUpdateAnimation {
    public final BlockPos blockPos;
    public final String animName;

    public SUpdateAnimation(BlockPos blockPos, String animName) {
        this.blockPos = blockPos;
        this.animName = animName;
    }

    /**
     * Reads the position, then the name, in the order encoder writes them, so the two methods must
     * change together.
     */
    public static SUpdateAnimation decoder(FriendlyByteBuf buffer) {
        BlockPos blockPos = buffer.m_130135_();
        String animName = buffer.m_130277_();
        return new SUpdateAnimation(blockPos, animName);
    }

    public void encoder(FriendlyByteBuf buf) {
        buf.m_130064_(this.blockPos);
        buf.m_130070_(this.animName);
    }

    public static class Handler {
        public static void handle(SUpdateAnimation message, Supplier<NetworkEvent.Context> ctx) {
            // The work is queued onto the main thread, and the nested supplier runs only when the
            // distribution is CLIENT.
            ctx.get().enqueueWork(
                    () -> DistExecutor.unsafeRunWhenOn(
                            Dist.CLIENT, () -> () -> ClientPacketHandler.handlePacket(message, ctx)
                    )
            );
            // Marked handled at once, before the queued work has run.
            ctx.get().setPacketHandled(true);
        }
    }
}
