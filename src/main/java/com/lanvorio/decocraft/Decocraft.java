package com.lanvorio.decocraft;

import com.lanvorio.decocraft.client.ClientHandler;
import com.lanvorio.decocraft.models.bbmodel.BlockbenchLoader;
import com.lanvorio.decocraft.network.DecocraftPacketHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The mod. Blocks, items and the rest are registered by CommonEvents and ClientEvents; the start
 * registers the network messages and, on the client, the screens and the model loader's reloads.
 */
@Mod("decocraft")
@Mod.EventBusSubscriber(modid = "decocraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Decocraft {

    /**
     * Messages are registered in the constructor, which runs on both client and server, so the ids
     * agree on either side.
     */
    public Decocraft() {
        DecocraftPacketHandler.register();
    }

    /**
     * The subscriber is client-only, so these two handlers never run on a dedicated server.
     */
    @SubscribeEvent
    static void clientSetup(FMLClientSetupEvent event) {
        // Setup is queued to run on the main thread once this event has finished.
        event.enqueueWork(ClientHandler::setup);
    }

    @SubscribeEvent
    static void registerReloadListeners(RegisterClientReloadListenersEvent event) {
        // The loader reruns on every client resource reload.
        event.registerReloadListener(BlockbenchLoader.INSTANCE);
    }
}
