/*
 * Builds the single seat entity type and registers it under the decocraft namespace when the
 * entity-type registry event fires; SEAT stays null until register runs.
 */
package com.lanvorio.decocraft.common;

import com.lanvorio.decocraft.common.entities.DecoSeatEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModuleEntities {
		
	public static EntityType<DecoSeatEntity> SEAT;

	public static void register(RegisterEvent e) {
		// Both factories ignore everything they receive except the world, and build a seat from
		// that world alone.
		SEAT = EntityType.Builder.<DecoSeatEntity>m_20704_(
				(type, world) -> new DecoSeatEntity(world), 
				MobCategory.MISC).m_20699_(0.0F, 0.0F)
				.setCustomClientFactory((spawnEntity, world) -> new DecoSeatEntity(world))
				.m_20712_("seat");
		
		e.register(ForgeRegistries.Keys.ENTITY_TYPES, (helper) ->{
			helper.register(new ResourceLocation("decocraft", "seat"), SEAT);
		});
	}
	
}
