/*
 * Falling-liquid particle plus its provider for the mod's falling-water type. The provider builds
 * one on a coin flip, passing 0.2, 0.3, 1.0 to m_107253_, with a fluid to watch and a particle to
 * emit on landing. Each m_5989_ call runs preMoveUpdate's countdown, then moves, then
 * postMoveUpdate's landing check, then damping and a fluid-surface check; m_107274_ may be called
 * from any of these three checks.
 */
package com.lanvorio.decocraft.client.particles;

import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ParticleFallingLiquid extends TextureSheetParticle
{
    private final Fluid type;
    private final ParticleOptions landParticle;

    public ParticleFallingLiquid(ClientLevel level, double x, double y, double z, Fluid fluid, ParticleOptions data)
    {
        super(level, x, y, z);
        this.m_107250_(0.01F, 0.01F);
        // m_5989_ subtracts this from f_107216_ on each call while f_107220_ is false.
        this.f_107226_ = 0.06F;
        this.type = fluid;
        this.landParticle = data;
        // Math.random() in [0,1) puts the divisor in [0.2,1.0), so the count lands between 64 and
        // 320; preMoveUpdate counts it down once per m_5989_.
        this.f_107225_ = (int)(64.0D / (Math.random() * 0.8D + 0.2D));
    }

    public ParticleRenderType m_7556_()
    {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public int m_6355_(float partialTick)
    {
        return super.m_6355_(partialTick);
    }

    public void m_5989_()
    {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        this.preMoveUpdate();

        // This guard follows preMoveUpdate because that may already have called m_107274_; the
        // second guard likewise follows postMoveUpdate.
        if (!this.f_107220_)
        {
            this.f_107216_ -= f_107226_;
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

            this.postMoveUpdate();

            if (!this.f_107220_)
            {
                this.f_107215_ *= 0.98F;
                this.f_107216_ *= 0.98F;
                this.f_107217_ *= 0.98F;

                // floor so negative coordinates resolve to the block that contains the particle
                BlockPos pos = new BlockPos((int) Math.floor(this.f_107212_), (int) Math.floor(this.f_107213_), (int) Math.floor(this.f_107214_));
                FluidState fluidState = this.f_107208_.m_6425_(pos);
                // Example: a block at y 10 where m_76155_ returns 0.5 gives 10.5, so a particle at
                // y 10.3 triggers m_107274_ and one at 10.7 does not; a different fluid never
                // does.
                if (fluidState.m_76152_() == this.type && this.f_107213_ < pos.m_123342_() + fluidState.m_76155_(this.f_107208_, pos))
                {
                    this.m_107274_();
                }
            }
        }
    }

    protected void preMoveUpdate()
    {
        // Post-decrement tests the old value: a count of 64 lets 64 calls pass, and the 65th calls
        // m_107274_.
        if (this.f_107225_-- <= 0)
            this.m_107274_();
    }

    protected void postMoveUpdate()
    {
        if (this.f_107218_)
        {
            this.m_107274_();
            this.f_107208_.m_7106_(this.landParticle, this.f_107212_, this.f_107213_, this.f_107214_, 0.0D, 0.0D, 0.0D);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class FactoryWaterRandom implements ParticleProvider<SimpleParticleType>
    {
        protected final SpriteSet sprite;

        public FactoryWaterRandom(SpriteSet sprite) {
            this.sprite = sprite;
        }
        
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz)
        {
            // A fresh Random per call returns true about half the time; otherwise this provider
            // returns null.
            if (new Random().nextBoolean()) {
                ParticleFallingLiquid particle = new ParticleFallingLiquid(level, x, y, z, Fluids.f_76193_, ParticleTypes.f_123769_);
                particle.m_107253_(0.2F, 0.3F, 1.0F);
                particle.m_108335_(sprite);
                return particle;
            } else {
                return null;
            }
        }
    }

}
