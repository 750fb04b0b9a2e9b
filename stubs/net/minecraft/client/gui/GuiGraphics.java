// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: records what a screen draws.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Calls are only recorded in these lists and nothing is drawn, unlike Minecraft's GuiGraphics.
 */
public class GuiGraphics {
    public final List<Blit> blits = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<List<String>> tooltips = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, (int) u, (int) v, width, height));
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        // Only colorFrom is kept, while Minecraft blends from colorFrom at the top to colorTo at
        // the bottom.
        fills.add(new Fill(x1, y1, x2, y2, colorFrom));
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y));
        return x + font.m_92895_(text);
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        tooltips.add(lines.stream().map(Component::getString).toList());
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        items.add(stack);
    }

    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public record Text(String text, int x, int y) {
    }
}
