// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a block shape, kept as one box.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final AABB bounds;

    VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }

    public AABB m_83215_() {
        return bounds;
    }

    @Override
    public String toString() {
        return "VoxelShape[" + bounds + "]";
    }
}
