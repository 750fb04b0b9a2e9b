// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: how a particle is drawn.
package net.minecraft.client.particle;

/**
 * Only a name here; the real render types also set up and end drawing.
 */
public class ParticleRenderType {
    public static final ParticleRenderType f_107430_ = new ParticleRenderType("particle_sheet_opaque");
    public static final ParticleRenderType f_107431_ = new ParticleRenderType("particle_sheet_translucent");

    private final String name;

    private ParticleRenderType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
