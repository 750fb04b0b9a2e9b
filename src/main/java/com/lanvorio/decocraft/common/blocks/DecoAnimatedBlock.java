/*
 * Deco block that carries an AnimatedTileEntity built from its own meta and model. It hands out a
 * ticker only when the requested type is ANIMATED_TE, and it picks its render shape from a static
 * flag on AnimatedTileEntity.
 */
package com.lanvorio.decocraft.common.blocks;

import com.lanvorio.decocraft.common.JsonContainer;
import com.lanvorio.decocraft.common.ModuleTileEntities;
import com.lanvorio.decocraft.common.tileentities.AnimatedTileEntity;
import com.lanvorio.decocraft.models.bbmodel.BBModel;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class DecoAnimatedBlock extends DecocraftBlock{

    public DecoAnimatedBlock(JsonContainer.Entry meta, BBModel model) {
        super(meta, model);
    }

    @Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new AnimatedTileEntity(pos, state, this.meta, this.model);
	}
	
	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Any other block entity type that is requested gets null.
		return type == ModuleTileEntities.ANIMATED_TE ? AnimatedTileEntity::tick : null;
	}
	
	@Override
	public RenderShape m_7514_(BlockState pState) {
		// The flag is static, so it switches the shape of every animated block at once rather than
		// of one block.
		if (AnimatedTileEntity.isUnmodifiable) {
			return RenderShape.MODEL;
		}
		
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

}
