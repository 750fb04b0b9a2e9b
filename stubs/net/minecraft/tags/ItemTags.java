// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the item tags, a small map.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ItemTags {
    public static final Map<ResourceLocation, Set<Item>> TAGS = Map.of(
            new ResourceLocation("dirt"), Set.of(Items.f_42329_),
            new ResourceLocation("stone_crafting_materials"), Set.of(Items.f_42594_),
            new ResourceLocation("coals"), Set.of(Items.COAL));
}
