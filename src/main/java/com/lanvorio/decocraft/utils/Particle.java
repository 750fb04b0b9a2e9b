package com.lanvorio.decocraft.utils;

import net.minecraft.resources.ResourceLocation;

/**
 * A particle emitter of a block, parsed from its JSON entry and bbmodel: the particle type's
 * registry id, the offset inside the block (in blocks, from its corner), the starting velocity and
 * the delay from the JSON.
 */
public class Particle {

    public final ResourceLocation particleType;
    /**
     * In blocks from the block's corner, so 0.5 is the middle of an axis.
     */
    public final float x;
    public final float y;
    public final float z;
    public final float vx;
    public final float vy;
    public final float vz;
    /**
     * Kept as given in the JSON; no unit conversion happens here.
     */
    public final int delay;

    public Particle(ResourceLocation particleType, float x, float y, float z, float vx, float vy, float vz, int delay) {
        this.particleType = particleType;
        this.x = x;
        this.y = y;
        this.z = z;
        this.vx = vx;
        this.vy = vy;
        this.vz = vz;
        this.delay = delay;
    }
}
