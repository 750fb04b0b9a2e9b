// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a fluid.
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState source = new FluidState(this);

    public FluidState m_76145_() {
        return source;
    }
}
