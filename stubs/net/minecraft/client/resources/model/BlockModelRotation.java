// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the rotation a blockstate variant gives its model: x then y in degrees, y clockwise seen from above (y=90 turns north to east).
package net.minecraft.client.resources.model;

import com.mojang.math.Transformation;

import org.joml.Matrix4f;

public class BlockModelRotation implements ModelState {
    private final int x;
    private final int y;
    private final Transformation transformation;

    /**
     * Takes any angle; the real class is an enum of 90-degree steps.
     */
    public BlockModelRotation(int x, int y) {
        this.x = x;
        this.y = y;
        this.transformation = x == 0 && y == 0 ? Transformation.m_121093_()
                : new Transformation(new Matrix4f().rotateY((float) Math.toRadians(-y)).rotateX((float) Math.toRadians(-x)));
    }

    @Override
    public Transformation m_6189_() {
        return transformation;
    }

    @Override
    public String toString() {
        return "BlockModelRotation{x=" + x + ", y=" + y + "}";
    }
}
