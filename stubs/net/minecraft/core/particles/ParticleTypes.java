// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the vanilla particle types the code names.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    /** The splash a water drop leaves on the ground. */
    public static final SimpleParticleType f_123769_ = new SimpleParticleType(false);

    static {
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("splash"), f_123769_);
    }
}
