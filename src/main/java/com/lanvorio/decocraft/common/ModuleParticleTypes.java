/*
 * Creates five particle types and registers them under fixed decocraft names when the
 * particle-type registry event fires; the static fields stay null before that.
 */
package com.lanvorio.decocraft.common;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModuleParticleTypes {

	public static SimpleParticleType SMOKE_NORMAL;
	public static SimpleParticleType SMOKE_SMALL;
	public static SimpleParticleType FLAME_NORMAL;
	public static SimpleParticleType FLAME_SMALL;
	public static SimpleParticleType FALLING_WATER;

	public static void register(RegisterEvent e) {
		// All five are constructed with the same false argument, so only their registry names tell
		// them apart.
		SMOKE_NORMAL = new SimpleParticleType(false);
		SMOKE_SMALL = new SimpleParticleType(false);
		FLAME_NORMAL = new SimpleParticleType(false);
		FLAME_SMALL = new SimpleParticleType(false);
		FALLING_WATER = new SimpleParticleType(false);
		
		e.register(ForgeRegistries.Keys.PARTICLE_TYPES, (helper) ->{
			helper.register(new ResourceLocation("decocraft", "smoke_normal"), SMOKE_NORMAL);
			helper.register(new ResourceLocation("decocraft", "smoke_small"), SMOKE_SMALL);
			helper.register(new ResourceLocation("decocraft", "flame_normal"), FLAME_NORMAL);
			helper.register(new ResourceLocation("decocraft", "flame_small"), FLAME_SMALL);
			// The registry name differs from the field name here: FALLING_WATER is registered as
			// falling_water_random, and any lookup by name must use that string.
			helper.register(new ResourceLocation("decocraft", "falling_water_random"), FALLING_WATER);
		});
	}
}
