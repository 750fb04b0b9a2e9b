// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a texture on an atlas.
package net.minecraft.client.resources.model;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * An atlas and texture pair; unlike Minecraft's, it cannot fetch its own sprite.
 */
public class Material {
    private final ResourceLocation atlas;
    private final ResourceLocation texture;

    public Material(ResourceLocation atlas, ResourceLocation texture) {
        this.atlas = atlas;
        this.texture = texture;
    }

    public ResourceLocation m_119193_() {
        return texture;
    }

    public ResourceLocation m_119200_() {
        return atlas;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Material m && m.atlas.equals(atlas) && m.texture.equals(texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(atlas, texture);
    }

    @Override
    public String toString() {
        return "Material{" + atlas + ", " + texture + "}";
    }
}
