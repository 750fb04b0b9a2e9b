// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: how a ray treats fluids.
package net.minecraft.world.level;

public class ClipContext {
    public enum Fluid {
        NONE, SOURCE_ONLY, ANY
    }
}
