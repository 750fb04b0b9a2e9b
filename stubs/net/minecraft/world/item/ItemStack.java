// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a stack of items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        this.count -= amount;
    }

    public void m_41769_(int amount) {
        this.count += amount;
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    public boolean m_204117_(TagKey<Item> tag) {
        return ItemTags.TAGS.getOrDefault(tag.location(), Set.of()).contains(m_41720_());
    }

    public String m_41778_() {
        return m_41720_().m_5671_(this);
    }

    public Component m_41786_() {
        return Component.m_237115_(m_41778_());
    }

    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        return lines;
    }

    public boolean hasCraftingRemainingItem() {
        return m_41720_().hasCraftingRemainingItem(this);
    }

    public ItemStack getCraftingRemainingItem() {
        return m_41720_().getCraftingRemainingItem(this);
    }

    /** Saves the stack as its registry id and count. */
    public CompoundTag m_41739_(CompoundTag tag) {
        // In this stub only the id and the count are written, the count as an int, while the game
        // writes Count as a byte and also saves the stack's tag.
        tag.m_128359_("id", ForgeRegistries.ITEMS.getKey(m_41720_()).toString());
        tag.m_128405_("Count", m_41613_());
        return tag;
    }

    /**
     * In this stub Count is read as an int to match the save above, while the game reads it as a
     * byte and also restores the tag.
     */
    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
        return item == Items.f_41852_ ? f_41583_ : new ItemStack(item, tag.m_128451_("Count"));
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_();
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
