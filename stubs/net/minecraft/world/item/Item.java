// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: an item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    private final Item craftingRemainingItem;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public int m_41459_() {
        return maxStackSize;
    }

    public String m_5524_() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return "item." + key.m_135827_() + "." + key.m_135815_();
    }

    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return craftingRemainingItem != null;
    }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return craftingRemainingItem == null ? ItemStack.f_41583_ : new ItemStack(craftingRemainingItem);
    }

    /** The block the player looks at, within 5 blocks of the eyes; with a fluid mode, water sources stop the ray too. */
    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1f);
        BlockPos previous = BlockPos.m_274561_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
        // In this stub the ray is stepped every 0.01 blocks over a fixed 5 blocks, and the hit
        // face is taken from the previous cell. Forge instead clips the ray exactly, over the
        // player's block reach.
        for (double d = 0; d <= 5.0; d += 0.01) {
            Vec3 at = eye.m_82520_(look.f_82479_ * d, look.f_82480_ * d, look.f_82481_ * d);
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            BlockState state = level.m_8055_(pos);
            boolean water = fluid != ClipContext.Fluid.NONE && level.m_6425_(pos).m_192917_(Fluids.f_76193_);
            // In this stub any non-air block without a fluid stops the ray, whatever its shape,
            // while the game tests the ray against the block's outline shape.
            boolean solid = !state.m_60795_() && state.m_60819_().m_76178_();
            if (water || solid) return new BlockHitResult(at, face(previous, pos), pos, false);
            previous = pos;
        }
        Vec3 end = eye.m_82520_(look.f_82479_ * 5, look.f_82480_ * 5, look.f_82481_ * 5);
        return BlockHitResult.m_82426_(end, Direction.UP, BlockPos.m_274561_(end.f_82479_, end.f_82480_, end.f_82481_));
    }

    private static Direction face(BlockPos from, BlockPos hit) {
        if (from.m_123342_() != hit.m_123342_()) return from.m_123342_() > hit.m_123342_() ? Direction.UP : Direction.DOWN;
        if (from.m_123341_() != hit.m_123341_()) return from.m_123341_() > hit.m_123341_() ? Direction.EAST : Direction.WEST;
        return from.m_123343_() > hit.m_123343_() ? Direction.SOUTH : Direction.NORTH;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? super.toString() : key.toString();
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Item craftingRemainingItem;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41495_(Item craftingRemainingItem) {
            this.craftingRemainingItem = craftingRemainingItem;
            return this;
        }
    }
}
