// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a client particle: position, velocity, age and colour, with a default tick and a plain block collision.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** Fields are public so that tests and tries can read a particle's state. */
public abstract class Particle {
    public final ClientLevel f_107208_;
    /** Previous position (before the last tick). */
    public double f_107209_;
    public double f_107210_;
    public double f_107211_;
    /** Position. */
    public double f_107212_;
    public double f_107213_;
    public double f_107214_;
    /** Velocity, per tick. */
    public double f_107215_;
    public double f_107216_;
    public double f_107217_;
    public boolean f_107218_;
    public boolean f_107220_;
    /** Width and height. */
    public float f_107221_ = 0.2F;
    public float f_107222_ = 0.2F;
    public final RandomSource f_107223_ = RandomSource.m_216327_();
    public int f_107224_;
    public int f_107225_ = 20;
    public float f_107226_;
    public float f_107227_ = 1.0F;
    public float f_107228_ = 1.0F;
    public float f_107229_ = 1.0F;
    public float f_107230_ = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.f_107209_ = this.f_107212_ = x;
        this.f_107210_ = this.f_107213_ = y;
        this.f_107211_ = this.f_107214_ = z;
    }

    protected Particle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        this(level, x, y, z);
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
    }

    public void m_107250_(float width, float height) {
        this.f_107221_ = width;
        this.f_107222_ = height;
    }

    public void m_107253_(float r, float g, float b) {
        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;
    }

    public int m_107273_() {
        return f_107225_;
    }

    public void m_107274_() {
        this.f_107220_ = true;
    }

    public boolean m_107276_() {
        return !f_107220_;
    }

    /** Packed block and sky light: always full. */
    public int m_6355_(float partialTick) {
        // The real particle reads the level's light at its block instead.
        return 15728880;
    }

    public abstract ParticleRenderType m_7556_();

    /** Ages (removed once the age reaches the lifetime), falls by its gravity, moves, and slows. */
    public void m_5989_() {
        this.f_107209_ = f_107212_;
        this.f_107210_ = f_107213_;
        this.f_107211_ = f_107214_;
        if (++this.f_107224_ >= this.f_107225_) {
            m_107274_();
            return;
        }
        this.f_107216_ -= 0.04D * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        this.f_107215_ *= 0.98D;
        this.f_107216_ *= 0.98D;
        this.f_107217_ *= 0.98D;
        if (f_107218_) {
            this.f_107215_ *= 0.7D;
            this.f_107217_ *= 0.7D;
        }
    }

    /** Moves freely, except that moving down into a cell holding a solid block (not air, no fluid) stops on top of it. */
    public void m_6257_(double dx, double dy, double dz) {
        // The real particle collides on every axis against block shapes.
        this.f_107212_ += dx;
        this.f_107214_ += dz;
        double y = f_107213_ + dy;
        this.f_107218_ = false;
        if (dy < 0) {
            int bx = (int) Math.floor(f_107212_);
            int bz = (int) Math.floor(f_107214_);
            for (int cy = (int) Math.floor(f_107213_) - 1; cy >= (int) Math.floor(y); cy--) {
                BlockState state = f_107208_.m_8055_(new BlockPos(bx, cy, bz));
                if (!state.m_60795_() && state.m_60819_().m_76178_()) {
                    y = cy + 1;
                    this.f_107218_ = true;
                    this.f_107216_ = 0;
                    break;
                }
            }
        }
        this.f_107213_ = y;
    }
}
