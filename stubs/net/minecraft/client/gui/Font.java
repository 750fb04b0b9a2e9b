// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the font: 6 pixels a character.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;

    /**
     * Six per character here; the real font adds each glyph's width.
     */
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
