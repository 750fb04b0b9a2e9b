package com.lanvorio.decocraft.network;

import com.lanvorio.decocraft.common.tileentities.AnimatedTileEntity;
import com.lanvorio.decocraft.network.server.SUpdateAnimation;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client side of the server packets; only loaded through DistExecutor on the client.
 */
public class ClientPacketHandler {

    /**
     * The tile is found by position alone; a tile of another type at that spot is left alone.
     */
    public static void handlePacket(SUpdateAnimation message, Supplier<NetworkEvent.Context> ctx) {
        // The block may not have reached this client yet; then there is nothing to update.
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level != null && level.m_7702_(message.blockPos) instanceof AnimatedTileEntity tile)
            tile.setAnimationName(message.animName);
    }
}
