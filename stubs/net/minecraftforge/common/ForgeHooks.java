// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: Forge hooks: burn times of the fuels.
package net.minecraftforge.common;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ForgeHooks {
    private static final Map<Item, Integer> BURN_TIMES = Map.of(Items.COAL, 1600, Items.STICK, 100, Items.LAVA_BUCKET, 20000);

    public static int getBurnTime(ItemStack stack, Object recipeType) {
        return BURN_TIMES.getOrDefault(stack.m_41720_(), 0);
    }
}
