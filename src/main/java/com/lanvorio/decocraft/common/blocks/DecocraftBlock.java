/*
 * Defines a decorative block whose behaviour comes from a JSON entry (meta) and a model. The
 * constructor derives block properties from meta.passable. It takes per-facing hit boxes from a
 * static cache keyed by shape and scale. It also collects particle emitters from model nodes named
 * "particle_" plus a key. The use, add, remove and animation hooks all go through the static
 * script method, which applies an action's link, sound and animation parts in that order. A block
 * entity is created only for entries with a trigger or a multi-frame flipbook, and the FACING
 * value set at placement picks one of four hit boxes.
 */
package com.lanvorio.decocraft.common.blocks;

import com.lanvorio.decocraft.common.JsonContainer;
import com.lanvorio.decocraft.common.ModuleBlocks;
import com.lanvorio.decocraft.common.ModuleSounds;
import com.lanvorio.decocraft.common.ModuleTileEntities;
import com.lanvorio.decocraft.common.properties.DecoProperty;
import com.lanvorio.decocraft.common.tileentities.AnimatedTileEntity;
import com.lanvorio.decocraft.common.tileentities.DecocraftTileEntity;
import com.lanvorio.decocraft.models.bbmodel.BBHitBox;
import com.lanvorio.decocraft.models.bbmodel.BBModel;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts;
import com.lanvorio.decocraft.utils.Particle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

public class DecocraftBlock extends Block implements EntityBlock {
    /**
     * Shared by every instance and filled lazily in constructors. The key is shape plus "_" plus
     * scale.
     */
    private static final Map<String, VoxelShape[]> CACHE_HIT_BOXES = new HashMap<>();

    public final JsonContainer.Entry meta;
    public final BBModel model;
    /**
     * Hit boxes from the shared cache, one per horizontal facing; the shape lookup reads indices 0
     * to 3, so the parsed array needs at least four entries.
     */
    private final VoxelShape[] shape;
    /**
     * Particle emitters keyed by the script's particle name; this is null when the script defines
     * no particles, and the client display method checks for that before use.
     */
    private final Map<String, Particle> particles;

    public DecocraftBlock(JsonContainer.Entry meta, BBModel model) {
        // Properties are computed in a static helper because nothing of this instance can be used
        // before the super call.
        super(getProperties(meta));
        this.meta = meta;
        this.model = model;
        this.shape = parseHitBox(meta, model);
        // parseParticles reads this.meta and this.model rather than parameters, so it must stay
        // after both assignments above.
        this.particles = parseParticles();
    }

    private static BlockBehaviour.Properties getProperties(JsonContainer.Entry meta) {
        // Passable and non-passable entries start from the same base properties and differ only in
        // the one extra setting chained onto each.
        if (meta.passable) {
            return BlockBehaviour.Properties.m_284310_().m_60910_();
        }
        return BlockBehaviour.Properties.m_284310_().m_60955_();
    }

    /**
     * Runs an action's parts in a fixed order (link, sound, then animations), skipping each null
     * part. A null action does nothing, so hooks can pass absent script entries straight through.
     * Because link replaces the block first, the animation step looks up the block entity at the
     * position after that replacement.
     */
    public static void script(Level world, BlockPos blockPos, BlockState blockState, JsonContainer.Action action) {
        if (action == null) return;

        if (action.link != null)
            scriptLink(world, blockPos, blockState, action.link);

        if (action.sound != null)
            scriptSound(world, blockPos, blockState, action.sound);

        if (action.animations != null)
            scriptAnimations(world, blockPos, blockState, action.animations);
    }

    public static void scriptLink(Level world, BlockPos blockPos, BlockState blockState, String link) {
        // Swaps in the linked block's default state and copies FACING over so the orientation is
        // kept; the link name must be present in DECOBLOCKS, since the lookup result is used
        // directly.
        BlockState state = ModuleBlocks.DECOBLOCKS.get(link).m_49966_().m_61124_(DecoProperty.FACING, blockState.m_61143_(DecoProperty.FACING));
        world.m_7731_(blockPos, state, 10);
    }

    public static void scriptSound(Level world, BlockPos blockPos, BlockState blockState, String sound) {
        // Plays at the block's integer corner coordinates with volume 0.5 and pitch 0.9 plus a
        // random value times 0.1; for example a draw of 0.5 gives pitch 0.95.
        world.m_6263_(null, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), ModuleSounds.SOUNDS.get(sound), SoundSource.BLOCKS, 0.5f, world.f_46441_.m_188501_() * 0.1f + 0.9f);
    }

    public static void scriptAnimations(Level world, BlockPos blockPos, BlockState blockState, List<JsonContainer.Animation> animations) {
        // Stops here when world.m_5776_() is true, so the animation name is only changed in the
        // other case.
        if (world.m_5776_()) return;
        BlockEntity te = world.m_7702_(blockPos);

        // Only an AnimatedTileEntity has an animation name to change; any other block entity, or
        // none, ends the step.
        if (!(te instanceof AnimatedTileEntity tile))
            return;

        // Picks the first animation, in list order, whose from equals the current name or is
        // "any", and falls back to the first entry. Example: current name "open" with [{from
        // "closed", to "open"}, {from "open", to "closed"}] picks the second entry and sets
        // "closed". Because orElse evaluates animations.get(0) eagerly, an empty list throws.
        JsonContainer.Animation anim = animations
                .stream()
                .filter(k -> Objects.equals(k.from, tile.getAnimationName()) || Objects.equals(k.from, "any"))
                .findFirst().orElse(animations.get(0));

        tile.setAnimationName(anim.to);
    }

    private Map<String, Particle> parseParticles() {
        // Null rather than an empty map tells the client display method there is nothing to emit.
        if (meta.script.particles == null)
            return null;

        Map<String, Particle> particles = new HashMap<>();

        for (Map.Entry<String, JsonContainer.Particle> entry : meta.script.particles.entrySet()) {
            JsonContainer.Particle particle = entry.getValue();

            // Each model node named "particle_" plus the key supplies the emitter position. If
            // several nodes share that name, the last one wins because put overwrites. A key with
            // no matching node gets no entry.
            model.outlinerFlatList
                    .stream()
                    .filter(outliner -> outliner.name.equals("particle_" + entry.getKey()))
                    .forEach(node -> {
                        // The node's uuid must map to an Element for this cast. Example: position
                        // (8, 4, -8) gives offsets (1.0, 0.25, 0.0) from the block corner, since x
                        // and z are also shifted by 0.5 to centre them.
                        BBModelParts.Element element = (BBModelParts.Element) model.uuidMap.get(node.uuid);

                        // Model positions are in pixels; convert to block-relative offsets
                        particles.put(entry.getKey(), new Particle(
                                new ResourceLocation(particle.name),
                                0.5f + (element.position.x / 16f),
                                (element.position.y / 16f),
                                0.5f + (element.position.z / 16f),
                                particle.vx, particle.vy, particle.vz, particle.delay
                        ));
                    });
        }

        return particles;
    }

    @Deprecated
    @OnlyIn(Dist.CLIENT)
    public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 1.0f;
    }

    // Hit boxes are shared between blocks with the same shape and scale
    private VoxelShape[] parseHitBox(JsonContainer.Entry meta, BBModel model) {
        // Only meta.shape and meta.scale form the key, and the boxes are parsed from the model
        // registered under meta.shape in MAT_TO_BB_MODEL; for example shape "chair" with a scale
        // printing as 2 uses key "chair_2".
        return CACHE_HIT_BOXES.computeIfAbsent(
                meta.shape + "_" + meta.scale,
                key -> BBHitBox.parse(meta.scale, ModuleBlocks.MAT_TO_BB_MODEL.get(meta.shape))
        );
    }

    /**
     * Returns the cached array itself, not a copy, so changes to it would reach every block with
     * the same key.
     */
    public VoxelShape[] getShape() {
        return this.shape;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers FACING, the property that placement sets and that the shape lookup and the
        // link script read.
        builder.m_61104_(DecoProperty.FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The placement state is the default state with FACING set from the context's direction
        // after m_122424_ is applied to it.
        return this.m_49966_().m_61124_(DecoProperty.FACING, context.m_8125_().m_122424_());
    }

    @Override
    public long m_7799_(BlockState blockState, BlockPos blockPos) {
        return Mth.m_14057_(blockPos);
    }

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape m_5940_(BlockState blockState, BlockGetter reader, BlockPos blockPos, CollisionContext selectionContext) {
        Direction direction = blockState.m_61143_(DecoProperty.FACING);

        // Facing maps to slots 0 north, 1 south, 2 east and 3 west; any other direction, such as
        // up or down, falls back to the north shape.
        switch (direction) {
            case NORTH:
                return shape[0];
            case SOUTH:
                return shape[1];
            case EAST:
                return shape[2];
            case WEST:
                return shape[3];
            default:
                return shape[0];
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(BlockState blockState, Level world, BlockPos blockPos, Player playerEntity, InteractionHand handIn, BlockHitResult blockRayTraceResult) {
        // Sneaking players get shift_on_use and others get on_use. When the matching action is
        // absent the result is PASS, even if the other action exists; for example a sneaking
        // player on a block with only on_use gets PASS.
        if (playerEntity.m_6144_() && meta.script.shift_on_use != null) {
            script(world, blockPos, blockState, meta.script.shift_on_use);
            return InteractionResult.m_19078_(world.f_46443_);
        }

        if (!playerEntity.m_6144_() && meta.script.on_use != null) {
            script(world, blockPos, blockState, meta.script.on_use);
            return InteractionResult.m_19078_(world.f_46443_);
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_6807_(BlockState blockState, Level world, BlockPos blockPos, BlockState newState, boolean isMoving) {
        // meta.script.added goes through script, which does nothing when it is null.
        script(world, blockPos, blockState, meta.script.added);
    }

    @Override
    public void m_6810_(BlockState blockState, Level world, BlockPos blockPos, BlockState replaced, boolean isMoving) {
        // The superclass handling runs first and the removed action after it; swapping the order
        // would change what the script finds at the position.
        super.m_6810_(blockState, world, blockPos, replaced, isMoving);
        script(world, blockPos, blockState, meta.script.removed);
    }

    public void onAnimationStart(BlockState blockState, Level world, BlockPos blockPos) {
        // Like the other hooks, a missing animation_start action is a no-op through script's null
        // check.
        script(world, blockPos, blockState, meta.script.animation_start);
    }

    public void onAnimationEnd(BlockState blockState, Level world, BlockPos blockPos) {
        script(world, blockPos, blockState, meta.script.animation_end);
    }

    public void onToolModelSwitch(BlockState blockState, Level world, BlockPos blockPos) {
        script(world, blockPos, blockState, meta.script.tool_modelswitch);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A block entity exists only when the script has a trigger or the flipbook has more than
        // one image; for example images = 1 with no trigger gives none, so no ticker applies to
        // that block.
        return meta.script.trigger == null && meta.flipbook.images <= 1 ? null : new DecocraftTileEntity(pos, state, meta);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only block entities of the DECOCRAFT type get DecocraftTileEntity::tick; every other
        // type gets null.
        return type == ModuleTileEntities.DECOCRAFT ? DecocraftTileEntity::tick : null;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // The light level comes straight from the script entry, whatever the state or position.
        return meta.script.light;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_214162_(BlockState state, Level world, BlockPos pos, RandomSource random) {
        // Each call emits one particle per emitter at the block corner plus its stored offset,
        // with the stored velocity. The registry result is cast to SimpleParticleType, so each
        // particle name must resolve to that type.
        if (particles != null) {
            for (Map.Entry<String, Particle> entry : particles.entrySet()) {
                Particle particle = entry.getValue();
                SimpleParticleType particleType = (SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(particle.particleType);

                world.m_7106_(
                        particleType,
                        pos.m_123341_() + particle.x,
                        pos.m_123342_() + particle.y,
                        pos.m_123343_() + particle.z,
                        particle.vx, particle.vy, particle.vz
                );
            }
        }
    }
}
