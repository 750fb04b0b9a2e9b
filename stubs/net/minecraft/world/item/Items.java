// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the vanilla items the code and its tries name.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = add("air", new Item(new Item.Properties()));
    public static final Item f_42329_ = add("dirt", new Item(new Item.Properties()));
    public static final Item f_42594_ = add("cobblestone", new Item(new Item.Properties()));
    /** The icon of a creative tab whose own icon is missing. */
    public static final Item f_42200_ = add("barrier", new Item(new Item.Properties()));
    public static final Item COAL = add("coal", new Item(new Item.Properties()));
    public static final Item STICK = add("stick", new Item(new Item.Properties()));
    public static final Item BUCKET = add("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item LAVA_BUCKET = add("lava_bucket", new Item(new Item.Properties().m_41487_(1).m_41495_(BUCKET)));

    static {
        for (DyeColor color : DyeColor.values()) add(color.m_41065_() + "_dye", new DyeItem(color, new Item.Properties()));
    }

    private static Item add(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
