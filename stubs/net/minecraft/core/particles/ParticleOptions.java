// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: what a particle is made from.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
