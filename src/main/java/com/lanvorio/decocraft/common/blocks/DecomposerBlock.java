/*
 * Turns the decorative block into a machine with a menu, replacing the scripted use behaviour with
 * opening a DecomposerContainer. It always creates a DecomposerTileEntity and ticks only entities
 * of the DECOMPOSER_TE type. On use it returns SUCCESS when level.f_46443_ is set. Otherwise it
 * asks the state for a menu provider, which m_7246_ builds from the level and position, and hands
 * that provider to the player.
 */
package com.lanvorio.decocraft.common.blocks;

import com.lanvorio.decocraft.common.JsonContainer;
import com.lanvorio.decocraft.common.ModuleTileEntities;
import com.lanvorio.decocraft.common.containers.DecomposerContainer;
import com.lanvorio.decocraft.common.tileentities.DecomposerTileEntity;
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

public class DecomposerBlock extends DecocraftBlock {

    public DecomposerBlock(JsonContainer.Entry meta, BBModel model) {
        super(meta, model);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Unlike the parent, this ignores trigger and flipbook, so every decomposer gets a block
        // entity.
        return new DecomposerTileEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return type == ModuleTileEntities.DECOMPOSER_TE ? DecomposerTileEntity::tick : null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult blockRayTraceResult) {
        // When f_46443_ is set nothing is opened and the use still counts as success; the menu
        // opens only in the other case, which returns CONSUME.
        if (level.f_46443_)
            return InteractionResult.SUCCESS;

        player.m_5893_(state.m_60750_(level, pos));
        return InteractionResult.CONSUME;
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        // The container receives access bound to this level and position, and its title is the
        // translation key "container.decomposer".
        return new SimpleMenuProvider((containerId, inventory, playerEntity) -> new DecomposerContainer(containerId, inventory, ContainerLevelAccess.m_39289_(level, pos)), Component.m_237115_("container.decomposer"));
    }
}
