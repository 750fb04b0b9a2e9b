// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: hands out a vertex consumer per render layer; BufferSource records what is drawn into each.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** A finished vertex: position after the matrix, color, uv, overlay, light and turned normal. */
    record Vertex(float x, float y, float z, float r, float g, float b, float a, float u, float v, int overlay, int light, float nx, float ny, float nz) {
    }

    /** Keeps one recording consumer per render layer, in the order the layers were first asked for. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();

        @Override
        public Recorder m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new Recorder());
        }

        /** The layers drawn into so far. */
        public Set<RenderType> renderTypes() {
            return buffers.keySet();
        }

        /** The finished vertices of a layer (empty if none). */
        public List<Vertex> vertices(RenderType type) {
            Recorder recorder = buffers.get(type);
            return recorder == null ? List.of() : List.copyOf(recorder.vertices);
        }

        /** Every finished vertex, layer by layer. */
        public List<Vertex> vertices() {
            List<Vertex> all = new ArrayList<>();
            for (Recorder recorder : buffers.values()) all.addAll(recorder.vertices);
            return all;
        }

        public void clear() {
            buffers.clear();
        }
    }

    /** Collects the attributes of the vertex being written and keeps it on m_5752_. */
    class Recorder implements VertexConsumer {
        public final List<Vertex> vertices = new ArrayList<>();
        private final Vector3f pos = new Vector3f();
        private final Vector3f normal = new Vector3f();
        private float r = 1, g = 1, b = 1, a = 1, u, v;
        private int overlay, light;

        @Override
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
            Vector4f p = matrix.transform(new Vector4f(x, y, z, 1));
            pos.set(p.x, p.y, p.z);
            return this;
        }

        @Override
        public VertexConsumer m_85950_(float r, float g, float b, float a) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            this.u = u;
            this.v = v;
            return this;
        }

        @Override
        public VertexConsumer m_86008_(int overlay) {
            this.overlay = overlay;
            return this;
        }

        @Override
        public VertexConsumer m_85969_(int light) {
            this.light = light;
            return this;
        }

        @Override
        public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
            matrix.transform(normal.set(x, y, z));
            return this;
        }

        @Override
        public void m_5752_() {
            vertices.add(new Vertex(pos.x, pos.y, pos.z, r, g, b, a, u, v, overlay, light, normal.x, normal.y, normal.z));
            pos.zero();
            normal.zero();
            r = g = b = a = 1;
            u = v = 0;
            overlay = light = 0;
        }
    }
}
