// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: what a ray hit.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) {
        this.f_82445_ = location;
    }

    public abstract HitResult.Type m_6662_();

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
