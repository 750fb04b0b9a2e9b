/*
 * Creates the decobench and decomposer menu types and registers them in the menu registry under
 * the decocraft namespace.
 */
package com.lanvorio.decocraft.common;

import com.lanvorio.decocraft.common.containers.DecobenchContainer;
import com.lanvorio.decocraft.common.containers.DecomposerContainer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@SuppressWarnings({ "checkstyle:HideUtilityClassConstructor", "PMD.UseUtilityClass" })
public class ModuleContainers {

    public static MenuType<DecobenchContainer> DECOBENCH;
	public static MenuType<DecomposerContainer> DECOMPOSER;

    // Both MenuType objects are created inside this method, so DECOBENCH and DECOMPOSER stay null
    // until the menu registry event reaches it.
    public static void register(RegisterEvent event) {
        // Container type needed for screen interface
        DECOBENCH = new MenuType<>(DecobenchContainer::new, FeatureFlags.f_244377_);

        DECOMPOSER = new MenuType<>(DecomposerContainer::new, FeatureFlags.f_244377_); 

        // One callback registers both types, as decocraft:decobench and decocraft:decomposer.
        event.register(ForgeRegistries.Keys.MENU_TYPES, helper -> {
            helper.register(new ResourceLocation("decocraft", "decobench"), DECOBENCH);
            helper.register(new ResourceLocation("decocraft", "decomposer"), DECOMPOSER);
        });
    }

}
