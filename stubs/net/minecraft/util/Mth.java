// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: maths helpers.
package net.minecraft.util;

import net.minecraft.core.Vec3i;

public class Mth {
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** A seed made from a position. */
    public static long m_14057_(Vec3i pos) {
        long seed = (long) (pos.m_123341_() * 3129871) ^ (long) pos.m_123343_() * 116129781L ^ (long) pos.m_123342_();
        seed = seed * seed * 42317861L + seed * 11L;
        return seed >> 16;
    }
}
