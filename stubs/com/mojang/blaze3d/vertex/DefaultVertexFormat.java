// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the vertex formats the code names.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85811_ = new VertexFormat("block");
}
