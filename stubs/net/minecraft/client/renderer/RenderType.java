// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a render layer: a name, a vertex format and mode, and its state.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

/**
 * A render layer with a name, vertex format, mode and buffer size; the three fixed layers have no
 * state and no-op setup, unlike Minecraft's, while a layer from m_173215_ runs its shards' setup
 * or clear in list order.
 */
public class RenderType extends RenderStateShard {
    private static final RenderType SOLID = new RenderType("solid", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 2097152, true, false, () -> {}, () -> {});
    private static final RenderType CUTOUT = new RenderType("cutout", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 131072, true, false, () -> {}, () -> {});
    private static final RenderType TRANSLUCENT = new RenderType("translucent", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 2097152, true, true, () -> {}, () -> {});

    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling;
    private final boolean sortOnUpload;
    private CompositeState state;

    protected RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
    }

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        RenderType type = new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> state.shards.forEach(RenderStateShard::m_110185_), () -> state.shards.forEach(RenderStateShard::m_110188_));
        type.state = state;
        return type;
    }

    public static RenderType m_110451_() {
        return SOLID;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    public String name() {
        return f_110133_;
    }

    public boolean sortOnUpload() {
        return sortOnUpload;
    }

    /** The state it was made with, or null for the fixed layers. */
    public CompositeState state() {
        return state;
    }

    @Override
    public String toString() {
        return "RenderType[" + f_110133_ + (state != null ? ":" + state : "") + "]";
    }

    public static final class CompositeState {
        private final List<RenderStateShard> shards;
        private final boolean outline;

        private CompositeState(List<RenderStateShard> shards, boolean outline) {
            this.shards = List.copyOf(shards);
            this.outline = outline;
        }

        public static Builder m_110628_() {
            return new Builder();
        }

        public List<RenderStateShard> shards() {
            return shards;
        }

        public boolean outline() {
            return outline;
        }

        @Override
        public String toString() {
            return shards.toString();
        }

        public static class Builder {
            private final List<RenderStateShard> shards = new ArrayList<>();

            /**
             * Appends in call order and keeps repeats, unlike Minecraft's builder, which holds one
             * slot per kind of state, fills unset slots with defaults and applies them in a fixed
             * order.
             */
            private Builder add(RenderStateShard shard) {
                shards.add(shard);
                return this;
            }

            /** Lightmap. */
            public Builder m_110671_(RenderStateShard shard) {
                return add(shard);
            }

            /** Shader. */
            public Builder m_173292_(RenderStateShard shard) {
                return add(shard);
            }

            /** Texture. */
            public Builder m_173290_(RenderStateShard shard) {
                return add(shard);
            }

            /** Transparency. */
            public Builder m_110685_(RenderStateShard shard) {
                return add(shard);
            }

            /** Output target. */
            public Builder m_110675_(RenderStateShard shard) {
                return add(shard);
            }

            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(shards, outline);
            }
        }
    }
}
