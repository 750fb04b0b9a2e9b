// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a menu: slots, data slots, the carried stack, and the client copy it keeps in step.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;
    /** The client's copy of this server menu, which broadcastChanges updates. */
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    public ItemStack m_142621_() {
        return carried;
    }

    public void m_142503_(ItemStack stack) {
        this.carried = stack;
    }

    /** Copies the data slots and the slot items to the client copy. */
    public void m_38946_() {
        if (remote == null) return;
        for (int i = 0; i < dataSlots.size(); i++) remote.dataSlots.get(i).m_6422_(dataSlots.get(i).m_6501_());
        for (int i = 0; i < f_38839_.size(); i++) remote.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
        remote.carried = carried.m_41777_();
    }

    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        m_150430_(slotId, button, clickType, player);
    }

    /** A pickup swaps the carried stack with the slot's, as far as the slot allows taking and placing. */
    protected void m_150430_(int slotId, int button, ClickType clickType, Player player) {
        // Only pickups, with the button ignored; Minecraft handles every click type, and a right
        // click there moves half a stack.
        if (clickType != ClickType.PICKUP || slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_() && slot.m_8010_(player)) {
                carried = inSlot;
                slot.m_5852_(ItemStack.f_41583_);
            }
        } else if (slot.m_5857_(carried)) {
            if (inSlot.m_41619_()) {
                slot.m_5852_(carried);
                carried = ItemStack.f_41583_;
            } else if (ItemStack.m_150942_(inSlot, carried)) {
                int moved = Math.min(carried.m_41613_(), inSlot.m_41741_() - inSlot.m_41613_());
                inSlot.m_41769_(moved);
                carried.m_41774_(moved);
                if (carried.m_41619_()) carried = ItemStack.f_41583_;
            } else if (slot.m_8010_(player)) {
                slot.m_5852_(carried);
                carried = inSlot;
            }
        }
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);
}
