// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a translation key with its arguments; the key stands as the text.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    @Override
    public String text() {
        String text = key;
        // Fills only %s, not Minecraft's %1$s or %%.
        for (Object arg : args) text = text.replaceFirst("%s", java.util.regex.Matcher.quoteReplacement(String.valueOf(arg)));
        return text;
    }
}
