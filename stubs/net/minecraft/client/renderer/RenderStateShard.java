// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a piece of render state, named, with what sets it up and clears it; nothing is drawn.
package net.minecraft.client.renderer;

/**
 * Pairs a name with setup and clear actions; every predefined shard here does nothing, unlike
 * Minecraft's, which switch real render state such as shader, texture and blending.
 */
public class RenderStateShard {
    protected static final RenderStateShard f_110152_ = new RenderStateShard("lightmap", () -> {}, () -> {});
    protected static final RenderStateShard f_173107_ = new RenderStateShard("cutout_shader", () -> {}, () -> {});
    protected static final RenderStateShard f_173108_ = new RenderStateShard("translucent_shader", () -> {}, () -> {});
    protected static final RenderStateShard f_110146_ = new RenderStateShard("block_sheet_mipped", () -> {}, () -> {});
    protected static final RenderStateShard f_110145_ = new RenderStateShard("block_sheet", () -> {}, () -> {});
    protected static final RenderStateShard f_110139_ = new RenderStateShard("translucent_transparency", () -> {}, () -> {});
    protected static final RenderStateShard f_110125_ = new RenderStateShard("translucent_target", () -> {}, () -> {});

    protected final String f_110133_;
    private final Runnable setupState;
    private final Runnable clearState;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    public void m_110185_() {
        setupState.run();
    }

    public void m_110188_() {
        clearState.run();
    }

    @Override
    public String toString() {
        return f_110133_;
    }
}
