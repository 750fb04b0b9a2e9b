/*
 * Routes the mod-bus RegisterEvent to the module that fills each registry, choosing the module by
 * the path string of the event's registry key. Each event reaches at most one module, and that
 * module registers its entries through the same event.
 */
package com.lanvorio.decocraft.common;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "decocraft", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonEvents {

    @SubscribeEvent
    public static void registerEvent(RegisterEvent event) {

        // filtering out non-vanilla registries
        if (!event.getRegistryKey().m_135782_().m_135827_().equals("minecraft"))
            return;

        // Register event
        switch (event.getRegistryKey().m_135782_().m_135815_()) {
            case "sound_event":
                ModuleSounds.register(event);
                break;
            case "block":
                ModuleBlocks.register(event);
                break;
            case "particle_type":
                ModuleParticleTypes.register(event);
                break;
            case "item":
                ModuleItems.register(event);
                break;
            case "entity_type":
                ModuleEntities.register(event);
                break;
            case "block_entity_type":
                ModuleTileEntities.register(event);
                break;
            case "menu":
                ModuleContainers.register(event);
                break;
            case "creative_mode_tab":
                ModuleCreativeTabs.register(event);
                break;
        }

    }
}
