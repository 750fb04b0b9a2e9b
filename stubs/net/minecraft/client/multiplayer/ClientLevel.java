// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the client's world; its work runs as the client side, and its particles go to the particle engine.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.util.thread.EffectiveSide;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return EffectiveSide.on(LogicalSide.CLIENT, () -> super.m_7731_(pos, state, flags));
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        super.m_7106_(particle, x, y, z, vx, vy, vz);
        // Always added here; the real level may drop it by the particle option.
        Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, vx, vy, vz);
    }

    @Override
    public void tickBlockEntities() {
        EffectiveSide.on(LogicalSide.CLIENT, () -> {
            super.tickBlockEntities();
            return null;
        });
    }
}
