/*
 * A block item for DecocraftBlock blocks. Its constructor derives a crafting colour and a material
 * amount from 1 to 10 from the block's metadata and first shape, and the getters return them. When
 * the metadata sets above_water, using the item traces from the player with source-only fluid
 * clipping. If the hit block passes the block-or-fluid test, it places the block on the first
 * position above the matching column. Every other case falls back to the standard BlockItem use.
 */
package com.lanvorio.decocraft.common.items;

import com.lanvorio.decocraft.common.blocks.DecocraftBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class DecoBlockItem extends BlockItem {
    private static final float CRAFTING_SCALE = 32f;
    private boolean above_water;
    /**
     * Holds -1 only until the constructor finishes; after that it is always between 1 and 10.
     */
    private int material = -1;
    /**
     * The three colour channels stay -1 unless all three crafting_color entries are non-negative.
     */
    private int red = -1;
    private int green = -1;
    private int blue = -1;

    public DecoBlockItem(Block blockIn, Item.Properties builder) {
        super(blockIn, builder);
        // The cast is unchecked, so a block that is not a DecocraftBlock throws ClassCastException
        // here.
        DecocraftBlock decoblock = (DecocraftBlock) blockIn;
        this.above_water = decoblock.meta.above_water;

        // Each channel is scaled as value / 100 * 32 and then rounded, so 100 maps to 32 and 0
        // maps to 0.
        if (decoblock.meta.crafting_color[0] >= 0 && decoblock.meta.crafting_color[1] >= 0 && decoblock.meta.crafting_color[2] >= 0) {
            this.red = Math.round(decoblock.meta.crafting_color[0] / 100 * DecoBlockItem.CRAFTING_SCALE);
            this.green = Math.round(decoblock.meta.crafting_color[1] / 100 * DecoBlockItem.CRAFTING_SCALE);
            this.blue = Math.round(decoblock.meta.crafting_color[2] / 100 * DecoBlockItem.CRAFTING_SCALE);
        }

        try {
            AABB bounds = decoblock.getShape()[0].m_83215_();
            // Multiplies the box's three coordinate differences, rounds up and clamps to 1..10. A
            // 0.5×0.5×1 box gives 0.25, which becomes 1. A 2×1×3 box gives 6. A 3×3×2 box gives
            // 18, which is clamped to 10.
            this.material = Math.min(Math.max((int) Math.ceil((bounds.f_82291_ - bounds.f_82288_) * (bounds.f_82292_ - bounds.f_82289_) * (bounds.f_82293_ - bounds.f_82290_)), 1), 10);
        } catch (UnsupportedOperationException e) {
            // A shape that throws here is printed to standard output and counted as the minimum
            // amount, 1.
            System.out.println(String.format("%s %s", e, decoblock));
            this.material = 1;
        }
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getMaterial() {
        return material;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        if (above_water) {
            ItemStack itemstack = playerIn.m_21120_(handIn);

            // SOURCE_ONLY makes the trace stop on fluid source blocks, so aiming at a fluid
            // surface hits that surface rather than whatever lies beneath it.
            HitResult hit = m_41435_(worldIn, playerIn, ClipContext.Fluid.SOURCE_ONLY);

            if (hit.m_6662_() == HitResult.Type.MISS)
                return InteractionResultHolder.m_19098_(itemstack);
            if (hit.m_6662_() == HitResult.Type.BLOCK) {
                BlockHitResult blockhit = (BlockHitResult) hit;
                BlockPos blockPos = blockhit.m_82425_();

                if (worldIn.m_8055_(blockPos).m_60713_(Blocks.f_49990_)
                        || worldIn.m_6425_(blockPos).m_192917_(Fluids.f_76193_)) {

                    // Climbs while the block above passes the same block test, so placement lands
                    // on top of the whole column.
                    while (worldIn.m_8055_(blockPos.m_7494_()).m_60713_(Blocks.f_49990_)) {
                        blockPos = blockPos.m_7494_();
                    }

                    // blockPos is now the topmost water block
                    blockPos = blockPos.m_7494_(); // the position just above the water surface

                    // Places only if the spot above passes either state check; otherwise control
                    // falls through to super.
                    if (worldIn.m_8055_(blockPos).m_60795_() || worldIn.m_8055_(blockPos).m_247087_()) {
                        // Builds a synthetic hit facing UP on the target position, so the
                        // placement logic treats that position as the clicked one.
                        BlockPlaceContext placeContext = new BlockPlaceContext(playerIn, handIn, itemstack, new BlockHitResult(
                                Vec3.m_82512_(blockPos), Direction.UP, blockPos, false));

                        InteractionResult result = m_40576_(placeContext);

                        // Only a result accepted by m_19077_ returns early; a failed placement
                        // still falls through to super.
                        if (result.m_19077_())
                            return InteractionResultHolder.m_19092_(itemstack, worldIn.m_5776_());
                    }
                }
            }
        }
        return super.m_7203_(worldIn, playerIn, handIn);
    }
}
