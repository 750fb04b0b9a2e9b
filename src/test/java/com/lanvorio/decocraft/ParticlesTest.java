/*
 * Checks the mod's particles against the client world that Host.world() builds. A block's
 * m_214162_ call must record particles at fixed offsets in mc.f_91073_.addedParticles and add them
 * to the manager f_91061_. The registered providers must build ParticleSmoke, ParticleFlame and
 * ParticleFallingLiquid instances, which are then stepped with m_5989_ to check motion, lifetime,
 * fading and where a drop ends. Every particle type is looked up by name in the Forge registry
 * under the decocraft namespace, and the helpers below are shared by all five tests.
 */
package com.lanvorio.decocraft;

import static org.junit.jupiter.api.Assertions.*;

import com.lanvorio.decocraft.client.particles.ParticleFallingLiquid;
import com.lanvorio.decocraft.client.particles.ParticleFlame;
import com.lanvorio.decocraft.client.particles.ParticleSmoke;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ParticlesTest {

    /**
     * The cast assumes the registry entry is a SimpleParticleType. The added helper compares types
     * with ==, so it relies on this lookup returning the registered instance itself.
     */
    private static SimpleParticleType type(String name) {
        return (SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("decocraft", name));
    }

    private static Level.AddedParticle added(List<Level.AddedParticle> list, String name) {
        // Returns the first recorded particle of the named type. If none was recorded, orElseThrow
        // fails the test with NoSuchElementException.
        return list.stream().filter(p -> p.type() == type(name)).findFirst().orElseThrow();
    }

    private static void assertAt(Level.AddedParticle p, double x, double y, double z, double vy) {
        // Position and velocity are checked together within 1e-6, and vx and vz must be zero, so
        // only vy is left free.
        assertArrayEquals(new double[] {x, y, z, 0, vy, 0}, new double[] {p.x(), p.y(), p.z(), p.vx(), p.vy(), p.vz()}, 1e-6);
    }

    private static Particle make(Minecraft mc, String name, double x, double y, double z, double vx, double vy, double vz) {
        // Tries up to 100 times because a provider may return null; the falling-water provider
        // does so on about half its calls, as the count check below shows. fail throws, so the
        // last line never returns a value.
        for (int i = 0; i < 100; i++) {
            Particle p = mc.f_91061_.m_107370_(type(name), x, y, z, vx, vy, vz);
            if (p != null) return p;
        }
        return fail("no " + name);
    }

    private static int tickUntilGone(Particle p, int max) {
        int ticks = 0;
        // Stops when m_107276_ turns false or after max steps. A result equal to max therefore
        // means the particle outlived the bound.
        while (p.m_107276_() && ticks < max) {
            p.m_5989_();
            ticks++;
        }
        return ticks;
    }

    @Test
    void candleAnimateTickAddsItsParticlesAtItsNodes() {
        Minecraft mc = Host.world();
        BlockPos pos = new BlockPos(2, 64, -3);
        Host.place(mc.serverLevel, mc.serverPlayer, pos, "candle", Direction.NORTH);
        // The manager's size is taken before the call, so the later check proves both recorded
        // particles also reached the manager.
        int live = mc.f_91061_.particles().size();
        mc.f_91073_.m_8055_(pos).m_60734_().m_214162_(mc.f_91073_.m_8055_(pos), mc.f_91073_, pos, RandomSource.m_216327_());
        List<Level.AddedParticle> list = mc.f_91073_.addedParticles;
        assertEquals(2, list.size());
        // The offsets are centred in x and z: 2 + 0.5 = 2.5 and -3 + 0.5 = -2.5. y adds 9/16 for
        // the flame and 11/16 for the smoke.
        assertAt(added(list, "flame_small"), 2.5, 64 + 9 / 16.0, -2.5, 0.01);
        assertAt(added(list, "smoke_small"), 2.5, 64 + 11 / 16.0, -2.5, 0.02);
        assertEquals(live + 2, mc.f_91061_.particles().size());
        BlockPos other = new BlockPos(6, 64, 0);
        Host.place(mc.serverLevel, mc.serverPlayer, other, "doorbell", Direction.NORTH);
        // A doorbell records nothing, so the list still holds only the candle's two entries.
        Host.block("doorbell").m_214162_(mc.f_91073_.m_8055_(other), mc.f_91073_, other, RandomSource.m_216327_());
        assertEquals(2, list.size());
    }

    @Test
    void nodeOffsetsCentreXAndZButNotY() {
        Minecraft mc = Host.world();
        Block fireplace = Host.block("fireplace");
        // This is called with the default state at the origin and no placed block, so the recorded
        // positions are the raw node offsets. Flame and smoke are centred at 0.5, while the water
        // node sits off-centre.
        fireplace.m_214162_(fireplace.m_49966_(), mc.f_91073_, new BlockPos(0, 0, 0), RandomSource.m_216327_());
        List<Level.AddedParticle> list = mc.f_91073_.addedParticles;
        assertEquals(3, list.size());
        assertAt(added(list, "falling_water_random"), 0.75, 0.75, 0.25, 0);
        assertAt(added(list, "flame_normal"), 0.5, 0.125, 0.5, 0);
        assertAt(added(list, "smoke_normal"), 0.5, 0.875, 0.5, 0.05);
    }

    @Test
    void providersMakeParticlesThatRiseStayOrFall() {
        Minecraft mc = Host.world();
        for (String name : List.of("smoke_normal", "smoke_small", "flame_normal", "flame_small")) {
            // Spawned with vx 0.1 and vy 0.02. After ten steps smoke must be more than a quarter
            // block higher, while flames stay within 0.01 of their start on every axis.
            Particle p = make(mc, name, 0.5, 70, 0.5, 0.1, 0.02, 0);
            assertTrue(mc.f_91061_.particles().contains(p), name);
            assertEquals(name.startsWith("smoke") ? ParticleSmoke.class : ParticleFlame.class, p.getClass());
            for (int i = 0; i < 10; i++) p.m_5989_();
            if (name.startsWith("smoke")) assertTrue(p.f_107213_ > 70.25, name);
            else assertArrayEquals(new double[] {0.5, 70, 0.5}, new double[] {p.f_107212_, p.f_107213_, p.f_107214_}, 0.01, name);
            tickUntilGone(p, 50);
            assertFalse(p.m_107276_(), name);
        }
        @SuppressWarnings("unchecked")
        ParticleProvider<SimpleParticleType> water = (ParticleProvider<SimpleParticleType>) mc.f_91061_.providers().get(type("falling_water_random"));
        int made = 0;
        for (int i = 0; i < 200; i++) {
            if (water.m_6966_(type("falling_water_random"), mc.f_91073_, 0, 0, 0, 0, 0, 0) != null) made++;
        }
        assertTrue(made > 60 && made < 140, "made " + made);
        Particle drop = make(mc, "falling_water_random", 0.5, 70, 0.5, 0, 0, 0);
        assertInstanceOf(ParticleFallingLiquid.class, drop);
        drop.m_5989_();
        drop.m_5989_();
        // Two steps take the drop below its start at 70 while it is still alive.
        assertTrue(drop.f_107213_ < 70 && drop.m_107276_());
        drop.m_107274_();
    }

    @Test
    void smokeFadesAndFlameShrinksToTheEndOfLifetimeAndSmallIsSmaller() {
        Minecraft mc = Host.world();
        for (String name : List.of("smoke_normal", "smoke_small", "flame_normal", "flame_small")) {
            boolean smoke = name.startsWith("smoke");
            TextureSheetParticle p = (TextureSheetParticle) make(mc, name, 0.5, 70, 0.5, 0, 0, 0);
            int life = p.m_107273_();
            // Lifetimes must fall in 30..49 steps for smoke and 20..35 for flame.
            assertTrue(smoke ? life >= 30 && life <= 49 : life >= 20 && life <= 35, name + " " + life);
            float limit = smoke ? 0.15f : 0.1f;
            // Small variants must be at or below the limit and normal ones at or above it, with a
            // limit of 0.15 for smoke and 0.1 for flame.
            assertTrue(name.endsWith("small") ? p.f_107663_ <= limit : p.f_107663_ >= limit, name + " " + p.f_107663_);
            // After exactly life steps the particle is still alive, with smoke's f_107230_ or
            // flame's f_107663_ at zero. One more step removes it.
            for (int i = 0; i < life; i++) p.m_5989_();
            assertTrue(p.m_107276_(), name);
            assertEquals(0f, smoke ? p.f_107230_ : p.f_107663_, 1e-6f, name);
            p.m_5989_();
            assertFalse(p.m_107276_(), name);
        }
    }

    @Test
    void dropSplashesOnGroundAndVanishesInWater() {
        Minecraft mc = Host.world();
        // The block at y 60 stops the drop that starts at 63. The splash must be recorded at y 61,
        // the top of that block, with zero velocity.
        mc.serverLevel.m_7731_(new BlockPos(0, 60, 0), Blocks.f_50069_.m_49966_(), 3);
        Particle drop = make(mc, "falling_water_random", 0.5, 63, 0.5, 0, 0, 0);
        assertTrue(tickUntilGone(drop, 60) < 60);
        Level.AddedParticle splash = mc.f_91073_.addedParticles.get(0);
        assertSame(ParticleTypes.f_123769_, splash.type());
        assertArrayEquals(new double[] {0.5, 61, 0.5, 0, 0, 0}, new double[] {splash.x(), splash.y(), splash.z(), splash.vx(), splash.vy(), splash.vz()}, 1e-6);
        // The second column stacks f_49990_ on a block at 59. The drop must end with y between 60
        // and 60 + 8/9 and record no splash, so the list still holds only the first one.
        mc.serverLevel.m_7731_(new BlockPos(5, 59, 0), Blocks.f_50069_.m_49966_(), 3);
        mc.serverLevel.m_7731_(new BlockPos(5, 60, 0), Blocks.f_49990_.m_49966_(), 3);
        drop = make(mc, "falling_water_random", 5.5, 63, 0.5, 0, 0, 0);
        assertTrue(tickUntilGone(drop, 60) < 60);
        assertTrue(drop.f_107213_ >= 60 && drop.f_107213_ < 60 + 8 / 9.0, "y " + drop.f_107213_);
        assertEquals(1, mc.f_91073_.addedParticles.size());
    }
}
