// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a particle drawn as one square of a sprite from the particle atlas.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    public TextureAtlasSprite f_108321_;
    /** Side of the drawn square, in blocks: 0.1 to 0.2 at first. */
    public float f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        super(level, x, y, z, vx, vy, vz);
    }

    /** Multiplies the quad size and the size. */
    public Particle m_6569_(float scale) {
        this.f_107663_ *= scale;
        // Only a name here; the real render types also set up and end drawing.
        m_107250_(f_107221_ * scale, f_107222_ * scale);
        return this;
    }

    public void m_108337_(TextureAtlasSprite sprite) {
        this.f_108321_ = sprite;
    }

    /** A random sprite of the set. */
    public void m_108335_(SpriteSet sprites) {
        m_108337_(sprites.m_213979_(f_107223_));
    }
}
