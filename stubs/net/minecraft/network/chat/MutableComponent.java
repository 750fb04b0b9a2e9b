// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a text component.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final ComponentContents contents;

    private MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    public static MutableComponent m_237204_(ComponentContents contents) {
        return new MutableComponent(contents);
    }

    @Override
    public ComponentContents m_214077_() {
        return contents;
    }

    @Override
    public String toString() {
        return getString();
    }
}
