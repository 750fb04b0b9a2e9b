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
 * A flame that flickers in place around where it spawned, without drifting or falling, and
 * shrinks away over its lifetime of 20 to 35 ticks. The spawn velocity is ignored.
 */
@OnlyIn(Dist.CLIENT)
public class ParticleFlame extends TextureSheetParticle
{
    /**
     * The spawn point. Each flicker is measured from here, not from the last position, so offsets
     * never add up.
     */
    private final double originX;
    private final double originY;
    private final double originZ;
    /**
     * The size after scaling, kept so that the shrink is always a fraction of the starting size.
     */
    private final float baseQuadSize;

    public ParticleFlame(ClientLevel level, double x, double y, double z, float scale, SpriteSet sprites)
    {
        super(level, x, y, z);
        this.originX = x;
        this.originY = y;
        this.originZ = z;
        this.m_6569_(scale);
        this.baseQuadSize = this.f_107663_;
        this.f_107226_ = 0.0F;
        this.f_107225_ = 20 + this.f_107223_.m_188503_(16);
        this.m_108335_(sprites);
    }

    public ParticleRenderType m_7556_()
    {
        return ParticleRenderType.f_107430_;
    }

    public void m_5989_()
    {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The age is compared before it is raised. With a lifetime of 20 the particle moves for 20
        // ticks, its age reaching 20, and is removed on the 21st.
        if (this.f_107224_++ >= this.f_107225_)
        {
            this.m_107274_();
            // Returning skips the move, so a removed flame keeps its last place.
            return;
        }

        // The flicker is a fresh offset of at most 0.01 blocks from the spawn point each tick, so
        // the flame never wanders off.
        this.f_107212_ = this.originX + (this.f_107223_.m_188500_() - 0.5D) * 0.02D;
        // Each axis is drawn independently, so the offset stays inside a 0.02-block cube around
        // the origin.
        this.f_107213_ = this.originY + (this.f_107223_.m_188500_() - 0.5D) * 0.02D;
        this.f_107214_ = this.originZ + (this.f_107223_.m_188500_() - 0.5D) * 0.02D;

        // The quad shrinks linearly to nothing at the end of the lifetime.
        this.f_107663_ = this.baseQuadSize * (1.0F - (float) this.f_107224_ / (float) this.f_107225_);
    }

    /**
     * The small and normal flames behave the same; only the scale passed differs.
     */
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
            // Quad size 0.1 to 0.2 blocks.
            return new ParticleFlame(level, x, y, z, 1.0F, sprite);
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
            // Half the normal size: quad size 0.05 to 0.1 blocks.
            return new ParticleFlame(level, x, y, z, 0.5F, sprite);
        }
    }
}
