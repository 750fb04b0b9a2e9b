/*
 * Deco block whose state holds a facing plus three OFFSET properties, with placement taking facing
 * from the placer's direction through m_122424_.
 */
package com.lanvorio.decocraft.common.blocks;

import com.lanvorio.decocraft.common.JsonContainer;
import com.lanvorio.decocraft.common.properties.DecoProperty;
import com.lanvorio.decocraft.models.bbmodel.BBModel;

import javax.annotation.Nullable;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class DecoFakeBlock extends DecocraftBlock {
	
	public DecoFakeBlock(JsonContainer.Entry meta, BBModel model) {
		super(meta, model);
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		pBuilder.m_61104_(DecoProperty.FACING).m_61104_(DecoProperty.OFFSET_X)
		.m_61104_(DecoProperty.OFFSET_Y).m_61104_(DecoProperty.OFFSET_Z);
	}
	
	@Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
		// Each offset starts at 2 on placement, so 2 must be a value those DecoProperty properties
		// allow.
		return this.m_49966_()
				.m_61124_(DecoProperty.FACING, context.m_8125_().m_122424_())
				.m_61124_(DecoProperty.OFFSET_X, 2)
				.m_61124_(DecoProperty.OFFSET_Y, 2)
				.m_61124_(DecoProperty.OFFSET_Z, 2);
	}
}
