// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a text box that takes typed characters and backspace while visible and focused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * There is no cursor or selection: typed characters go to the end and backspace drops the last
 * one, unlike Minecraft's EditBox, which edits at the cursor.
 */
public class EditBox {
    private final Font font;
    private final int x;
    private final int y;
    private String value = "";
    private int maxLength = 32;
    private boolean visible = true;
    private boolean focused;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * The border, text colour and canLoseFocus setters have empty bodies here, where Minecraft's
     * EditBox keeps and uses them.
     */
    public void m_94182_(boolean bordered) {
    }

    public void m_94194_(boolean visible) {
        this.visible = visible;
    }

    public void m_94202_(int color) {
    }

    public void m_94190_(boolean canLoseFocus) {
    }

    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    public String m_94155_() {
        return value;
    }

    public boolean m_5534_(char c, int modifiers) {
        if (!visible || !focused) return false;
        if (value.length() < maxLength) value += c;
        return true;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!visible || !focused) return false;
        if (keyCode == 259 && !value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) graphics.m_280488_(font, value, x, y, 0xFFFFFF);
    }
}
