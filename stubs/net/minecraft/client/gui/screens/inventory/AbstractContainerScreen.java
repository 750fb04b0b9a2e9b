// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a screen over a menu: draws its slots, finds the slot under the cursor and clicks it on both sides.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected final T f_97732_;
    protected Slot f_97734_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    public T m_6262_() {
        return f_97732_;
    }

    @Override
    protected void m_7856_() {
        this.f_97735_ = (f_96543_ - f_97726_) / 2;
        this.f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        f_97734_ = slotAt(mouseX, mouseY);
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6657_()) graphics.m_280480_(slot.m_7993_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_);
        }
        m_280003_(graphics, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280488_(f_96547_, f_96539_.getString(), 8, 6, 0x404040);
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (f_97734_ != null && f_97734_.m_6657_()) graphics.m_280666_(f_96547_, f_97734_.m_7993_().m_41651_(f_96541_.f_91074_, null), mouseX, mouseY);
    }

    @Override
    public void m_86600_() {
        m_181908_();
    }

    protected void m_181908_() {
    }

    private Slot slotAt(double mouseX, double mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            double x = mouseX - f_97735_ - slot.f_40220_;
            double y = mouseY - f_97736_ - slot.f_40221_;
            // The hit area is exactly 16 by 16 pixels, while Minecraft's screen widens it by one
            // pixel on each side and skips inactive slots.
            if (x >= 0 && x < 16 && y >= 0 && y < 16) return slot;
        }
        return null;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        Slot slot = slotAt(mouseX, mouseY);
        if (slot == null) return false;
        // Every button is a plain PICKUP click here, while Minecraft also picks quick moves,
        // throws and drags from the button and held keys.
        m_6597_(slot, slot.f_40219_, button, ClickType.PICKUP);
        return true;
    }

    /** Closes the menu, here and on the server, then the screen. */
    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    /** Clicks the client's menu, then the server's, which then sends its changes back. */
    protected void m_6597_(Slot slot, int slotId, int button, ClickType clickType) {
        if (slot != null) slotId = slot.f_40219_;
        f_97732_.m_150399_(slotId, button, clickType, f_96541_.f_91074_);
        // The server's menu is clicked directly when the container ids match, where Minecraft
        // sends a packet through the game mode.
        ServerPlayer server = f_96541_.f_91074_.serverPlayer;
        if (server != null && server.f_36096_.f_38840_ == f_97732_.f_38840_) {
            server.f_36096_.m_150399_(slotId, button, clickType, server);
            server.f_36096_.m_38946_();
        }
    }
}
