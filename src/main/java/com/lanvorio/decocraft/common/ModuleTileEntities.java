/*
 * Builds four block entity types, each tied to one block set from ModuleBlocks, and registers them
 * under decocraft names during the block-entity registry event. The sets are read when register
 * runs, so blocks must be added to them beforehand, and the static fields stay null until then.
 */
package com.lanvorio.decocraft.common;

import com.lanvorio.decocraft.common.tileentities.AnimatedTileEntity;
import com.lanvorio.decocraft.common.tileentities.DecobenchTileEntity;
import com.lanvorio.decocraft.common.tileentities.DecocraftTileEntity;
import com.lanvorio.decocraft.common.tileentities.DecomposerTileEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModuleTileEntities {

	public static BlockEntityType<DecocraftTileEntity> DECOCRAFT;
	public static BlockEntityType<AnimatedTileEntity> ANIMATED_TE;
	public static BlockEntityType<DecobenchTileEntity> DECOBENCH_TE;
	public static BlockEntityType<DecomposerTileEntity> DECOMPOSER_TE;
	
	public static void register(RegisterEvent e) {
		// Each builder takes a constructor reference and one ModuleBlocks set, then ends with
		// m_58966_(null); the four calls differ only in entity class and set.
		DECOCRAFT = BlockEntityType.Builder.m_155273_(DecocraftTileEntity::new, 
				ModuleBlocks.SCRIPT_FLIPBOOK_TE_NEEDED).m_58966_(null);
		ANIMATED_TE = BlockEntityType.Builder.m_155273_(AnimatedTileEntity::new, 
				ModuleBlocks.ANIMATED_TE_NEEDED).m_58966_(null);
		DECOBENCH_TE = BlockEntityType.Builder.m_155273_(DecobenchTileEntity::new, 
				ModuleBlocks.DECOBENCH_TE_NEEDED).m_58966_(null);
		DECOMPOSER_TE = BlockEntityType.Builder.m_155273_(DecomposerTileEntity::new, 
				ModuleBlocks.DECOMPOSER_TE_NEEDED).m_58966_(null);
		
		e.register(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, (helper) ->{
			// The plain DecocraftTileEntity type is registered as decocraft, and the other three
			// get a decocraft_ prefix.
			helper.register(new ResourceLocation("decocraft", "decocraft"), DECOCRAFT);
			helper.register(new ResourceLocation("decocraft", "decocraft_animated"), ANIMATED_TE);
			helper.register(new ResourceLocation("decocraft", "decocraft_decobench"), DECOBENCH_TE);
			helper.register(new ResourceLocation("decocraft", "decocraft_decomposer"), DECOMPOSER_TE);
		});
	}
}
