/*
 * An item that, when used on a DecocraftBlock, asks that block to switch its model through
 * onToolModelSwitch. On any other block it returns PASS, so other handling can still run.
 */
package com.lanvorio.decocraft.common.items;

import com.lanvorio.decocraft.common.blocks.DecocraftBlock;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public class ToolModelSwitch extends Item {
    public ToolModelSwitch(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        BlockState state = pContext.m_43725_().m_8055_(pContext.m_8083_());
        if (state.m_60734_() instanceof DecocraftBlock block) {
            // When m_5776_ is true the item only reports SUCCESS. The switch itself runs on the
            // other side, which returns CONSUME.
            if (pContext.m_43725_().m_5776_()) {
                return InteractionResult.SUCCESS;
            }
            block.onToolModelSwitch(state, pContext.m_43725_(), pContext.m_8083_());
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }
}
