// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a text component.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    ComponentContents m_214077_();

    static MutableComponent m_237115_(String key) {
        return MutableComponent.m_237204_(new TranslatableContents(key, null, new Object[0]));
    }

    static MutableComponent m_237113_(String text) {
        return MutableComponent.m_237204_(() -> text);
    }

    /** The text, with its arguments filled in. */
    default String getString() {
        return m_214077_().text();
    }
}
