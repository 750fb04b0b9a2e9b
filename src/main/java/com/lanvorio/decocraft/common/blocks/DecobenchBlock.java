/*
 * Deco block that owns a DecobenchTileEntity, hands out a ticker only for the DECOBENCH_TE type,
 * and opens a menu on use. Use with f_46443_ unset passes the state's m_60750_ result to the
 * player's m_5893_. m_7246_ supplies a provider that builds a DecobenchContainer for this level
 * and position, titled from the container.decobench key.
 */
package com.lanvorio.decocraft.common.blocks;

import com.lanvorio.decocraft.common.JsonContainer;
import com.lanvorio.decocraft.common.ModuleTileEntities;
import com.lanvorio.decocraft.common.containers.DecobenchContainer;
import com.lanvorio.decocraft.common.tileentities.DecobenchTileEntity;
import com.lanvorio.decocraft.models.bbmodel.BBModel;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class DecobenchBlock extends DecocraftBlock {

	public DecobenchBlock(JsonContainer.Entry meta, BBModel model) {
		super(meta, model);
	}
	
	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new DecobenchTileEntity(pos, state);
	}
	
	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Any other block entity type that is requested gets null.
		return type == ModuleTileEntities.DECOBENCH_TE ? DecobenchTileEntity::tick : null;
	}
	
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
			BlockHitResult blockRayTraceResult) {
		// With f_46443_ set, the method returns SUCCESS at once; the other side opens the menu and
		// returns CONSUME.
		if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        } 
        
		player.m_5893_(state.m_60750_(level, pos));

        return InteractionResult.CONSUME;
	}
	
	@Override
	public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
		return new SimpleMenuProvider((containerId, inventory, playerEntity) -> {
	         // A new container is made for each containerId the provider is asked for, and every
	         // one shares this level and position through ContainerLevelAccess.
	         return new DecobenchContainer(containerId, inventory, ContainerLevelAccess.m_39289_(level, pos));
	      }, Component.m_237115_("container.decobench"));
	}
	
	
}
