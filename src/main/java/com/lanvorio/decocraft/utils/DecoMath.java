package com.lanvorio.decocraft.utils;

public class DecoMath {

    /**
     * The value a fraction t of the way from a to b: 0 gives a, 1 gives b.
     */
    public static float lerp(float a, float b, float t) {
        // A t outside 0 to 1 extrapolates: a = 0, b = 10, t = 1.5 gives 15.
        return a + (b - a) * t;
    }
}
