/*
 * Deco block that reports itself as a bed for any state and position. Its state holds facing, BED
 * and BedBlock.f_49441_. Placement takes facing from the placer's direction through m_122424_,
 * sets BED to 0 and sets the f_49441_ flag to false. Use passes the block position to the player's
 * m_7720_.
 */
package com.lanvorio.decocraft.common.blocks;

import com.lanvorio.decocraft.common.JsonContainer;
import com.lanvorio.decocraft.common.properties.DecoProperty;
import com.lanvorio.decocraft.models.bbmodel.BBModel;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

public class DecoBedBlock extends DecocraftBlock {

	public DecoBedBlock(JsonContainer.Entry meta, BBModel model) {
		super(meta, model);
	}
		
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		pBuilder.m_61104_(DecoProperty.FACING).m_61104_(DecoProperty.BED)
				.m_61104_(BedBlock.f_49441_);
	}
	
	@Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
		return this.m_49966_()
				.m_61124_(DecoProperty.FACING, context.m_8125_().m_122424_())
				.m_61124_(DecoProperty.BED, 0)
				.m_61124_(BedBlock.f_49441_, false);
	}
	
	@Override
	public InteractionResult m_6227_(BlockState blockState, Level world, BlockPos blockPos, Player playerEntity, InteractionHand hand, BlockHitResult blockRayTraceResult) {
		// When f_46443_ is set, the method returns CONSUME without touching the player; only the
		// other side goes on to m_7720_.
		if (world.f_46443_) {
            return InteractionResult.CONSUME;
        }
		
        // A left result carries a problem; when that problem is not null, its m_36423_ text goes
        // to m_5661_ with true, and SUCCESS is returned either way.
        playerEntity.m_7720_(blockPos).ifLeft((problem) -> {
            if (problem != null) {
                playerEntity.m_5661_(problem.m_36423_(), true);
            }

        });
        
        return InteractionResult.SUCCESS;
	}
	
	@Override
	public boolean isBed(BlockState state, BlockGetter world, BlockPos pos, @Nullable Entity player) {
		return true;
	}
}
