package com.lanvorio.decocraft.client.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A grey puff that drifts upwards, speeding up a little each tick while it slows sideways, and
 * fades out over its lifetime of 30 to 49 ticks.
 */
@OnlyIn(Dist.CLIENT)
public class ParticleSmoke extends TextureSheetParticle
{
    /**
     * Unlike the flame, this passes the spawn velocity on to the super constructor.
     */
    public ParticleSmoke(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, float scale, SpriteSet sprites)
    {
        super(level, x, y, z, vx, vy, vz);
        // A random shade from dark to light grey.
        float shade = 0.3F + this.f_107223_.m_188501_() * 0.4F;
        this.m_107253_(shade, shade, shade);
        this.m_6569_(scale);
        this.f_107226_ = 0.0F;
        // 30 plus a draw below 20 gives 30 to 49 ticks.
        this.f_107225_ = 30 + this.f_107223_.m_188503_(20);
        this.m_108335_(sprites);
    }

    public ParticleRenderType m_7556_()
    {
        // Translucent so the fading alpha shows.
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_()
    {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The age is tested before it grows, so on the last live tick the age equals the lifetime
        // and alpha reaches exactly 0.
        if (this.f_107224_++ >= this.f_107225_)
        {
            this.m_107274_();
            return;
        }

        // Alpha falls linearly from 1 to 0 over the lifetime.
        this.f_107230_ = 1.0F - (float) this.f_107224_ / (float) this.f_107225_;

        // The puff rises a little faster each tick, and sideways drag of 10% per tick stops its
        // drift.
        this.f_107216_ += 0.002D;
        // The rise is added before the move, so it counts this tick. The drag comes after, so it
        // slows the next tick's drift.
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        // Worked example: a sideways speed of 0.1 is about 0.035 after 10 ticks (0.9^10 ≈ 0.35).
        this.f_107215_ *= 0.9D;
        this.f_107217_ *= 0.9D;
    }

    @OnlyIn(Dist.CLIENT)
    public static class ProviderNormal implements ParticleProvider<SimpleParticleType>
    {
        protected final SpriteSet sprite;

        public ProviderNormal(SpriteSet sprite) {
            this.sprite = sprite;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz)
        {
            // Quad size 0.15 to 0.3 blocks.
            return new ParticleSmoke(level, x, y, z, vx, vy, vz, 1.5F, sprite);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class ProviderSmall implements ParticleProvider<SimpleParticleType>
    {
        protected final SpriteSet sprite;

        public ProviderSmall(SpriteSet sprite) {
            this.sprite = sprite;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz)
        {
            // Half the normal size: quad size 0.075 to 0.15 blocks.
            return new ParticleSmoke(level, x, y, z, vx, vy, vz, 0.75F, sprite);
        }
    }
}
