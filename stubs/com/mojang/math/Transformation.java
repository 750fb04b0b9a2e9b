// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a model transform as a matrix.
package com.mojang.math;

import org.joml.Matrix4f;

public final class Transformation {
    private static final Transformation IDENTITY = new Transformation(new Matrix4f());

    private final Matrix4f matrix;

    public Transformation(Matrix4f matrix) {
        this.matrix = matrix == null ? new Matrix4f() : new Matrix4f(matrix);
    }

    /** The one shared identity instance. */
    public static Transformation m_121093_() {
        return IDENTITY;
    }

    /** A copy of the matrix. */
    public Matrix4f m_252783_() {
        return new Matrix4f(matrix);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Transformation t && t.matrix.equals(matrix);
    }

    @Override
    public int hashCode() {
        return matrix.hashCode();
    }

    @Override
    public String toString() {
        return "Transformation" + matrix;
    }
}
