// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a world: blocks, block entities and entities by position, with what was played, spawned and updated recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<AddedParticle> addedParticles = new ArrayList<>();
    public final List<BlockPos> neighbourUpdates = new ArrayList<>();
    /** The time of day in ticks: 0 is morning, 13000 night. */
    public long dayTime = 1000;
    /** The client level that the block changes of this server level are sent to, if any. */
    public Level clientLevel;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void m_151523_(BlockEntity blockEntity) {
        blockEntity.m_142339_(this);
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }

    public void m_46747_(BlockPos pos) {
        blockEntities.remove(pos);
    }

    /** Stores the state; when the block changes, runs the old block's onRemove and the new one's onPlace (server only) and makes its block entity. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        Block block = state.m_60734_();
        if (old.m_60734_() != block) {
            // Unlike the host, which runs onRemove and onPlace on every server-side state change,
            // this runs them only when the block itself changes.
            if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
            else m_46747_(pos);
            if (!f_46443_) block.m_6807_(state, this, pos, old, false);
            if (block instanceof EntityBlock entityBlock && m_7702_(pos) == null && m_8055_(pos) == state) {
                BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
                if (blockEntity != null) m_151523_(blockEntity);
            }
        } else if (m_7702_(pos) != null) {
            m_7702_(pos).m_155250_(state);
        }
        // Flags are only forwarded here; the host uses them for neighbour updates and client
        // sends.
        if (clientLevel != null) clientLevel.m_7731_(pos, state, flags);
        return true;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Records instead of playing; the host leaves the given player out.
        playedSounds.add(new PlayedSound(x, y, z, sound, source, volume, pitch));
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        addedParticles.add(new AddedParticle(particle, x, y, z, vx, vy, vz));
    }

    public void m_46717_(BlockPos pos, Block block) {
        // Only records the position; the host updates each neighbour.
        neighbourUpdates.add(pos);
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> entities() {
        return List.copyOf(entities);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            // Tests the entity's position, not its bounding box as the host does.
            if (type.isInstance(e) && box.m_82393_(e.m_20185_(), e.m_20186_(), e.m_20189_())) found.add(type.cast(e));
        }
        return found;
    }

    public boolean m_46461_() {
        // The host uses sky darkness, which weather also affects.
        return dayTime % 24000 < 12542;
    }

    /** Ticks every block entity through its block's ticker. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (blockEntities.get(blockEntity.m_58899_()) != blockEntity) continue;
            BlockState state = m_8055_(blockEntity.m_58899_());
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, blockEntity.m_58903_());
                if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
    }

    public void tickEntities() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
    }

    public record PlayedSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record AddedParticle(ParticleOptions type, double x, double y, double z, double vx, double vy, double vz) {
    }
}
