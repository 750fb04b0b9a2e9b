// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: what a model is baked in: its name and its named textures.
package net.minecraftforge.client.model.geometry;

import net.minecraft.client.resources.model.Material;

public interface IGeometryBakingContext {
    String getModelName();

    boolean hasMaterial(String name);

    Material getMaterial(String name);
}
