// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a container of a fixed number of slots.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items = NonNullList.m_122779_();

    public SimpleContainer(int size) {
        for (int i = 0; i < size; i++) items.add(ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // No cap to 64 and no change listeners here, unlike Minecraft's SimpleContainer.
        items.set(slot, stack);
    }

    /** Whether some of the stack fits: an empty slot, or a slot of the same item below its stack size. */
    public boolean m_19183_(ItemStack stack) {
        for (ItemStack held : items) {
            if (held.m_41619_() || ItemStack.m_150942_(held, stack) && held.m_41613_() < held.m_41741_()) return true;
        }
        return false;
    }

    /** Adds a copy of the stack, filling stacks of the same item first; returns what did not fit. */
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (ItemStack held : items) {
            if (rest.m_41619_()) break;
            if (!held.m_41619_() && ItemStack.m_150942_(held, rest)) {
                int moved = Math.min(rest.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41769_(moved);
                rest.m_41774_(moved);
            }
        }
        for (int i = 0; i < items.size() && !rest.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, rest);
                rest = ItemStack.f_41583_;
            }
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }
}
