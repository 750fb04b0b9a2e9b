// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a vertex format: its name.
package com.mojang.blaze3d.vertex;

/**
 * Holds only a name here; the real format holds its elements.
 */
public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Mode {
        LINES, LINE_STRIP, DEBUG_LINES, DEBUG_LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS
    }
}
