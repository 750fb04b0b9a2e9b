/*
 * Block entity that stores a block's metadata, its model and the name of its current animation. On
 * the side where m_5776_ is false it advances a timer each tick. getKeyframes turns that timer
 * into interpolated per-animator channel values. setAnimationName resolves the name in the loaded
 * model, resets the timer when the name changes and, on the server, broadcasts the new name to all
 * clients. tick calls the block's onAnimationEnd once the timer reaches the animation's length.
 * Saving writes meta and model in full, while the update tag carries only the name and the shared
 * isUnmodifiable flag.
 */
package com.lanvorio.decocraft.common.tileentities;

import com.lanvorio.decocraft.DecoException;
import com.lanvorio.decocraft.common.JsonContainer;
import com.lanvorio.decocraft.common.ModuleTileEntities;
import com.lanvorio.decocraft.common.blocks.DecocraftBlock;
import com.lanvorio.decocraft.models.bbmodel.BBModel;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts;
import com.lanvorio.decocraft.network.DecocraftPacketHandler;
import com.lanvorio.decocraft.network.server.SUpdateAnimation;
import com.lanvorio.decocraft.utils.DecoMath;
import com.lanvorio.decocraft.utils.nbt.NBTMeta;
import com.lanvorio.decocraft.utils.nbt.NBTModel;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.util.thread.EffectiveSide;
import net.minecraftforge.network.PacketDistributor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AnimatedTileEntity extends BlockEntity {
    private static final String NBT_ANIM_NAME = "animName";
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Static, so every instance shares one flag. Loading any entity's tag overwrites it for all of
     * them, and every save writes the current shared value.
     */
    public static boolean isUnmodifiable = false;
    private JsonContainer.Entry meta;
    private BBModel model;
    private BBModelParts.Animation animation;

    private String animationName;

    /**
     * Grows by 0.05 per tick, so 20 ticks add 1.0; it is compared against animation.length in the
     * same units.
     */
    private double timer;

    private String sound = "";

    public AnimatedTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModuleTileEntities.ANIMATED_TE, pPos, pBlockState);
        this.timer = 0;
    }

    /**
     * Applies default_animation only when meta is given, and that call needs model to be non-null.
     */
    public AnimatedTileEntity(BlockPos pos, BlockState state, @Nullable JsonContainer.Entry meta, @Nullable BBModel model) {
        this(pos, state);
        this.meta = meta;
        this.model = model;
        if (this.meta != null)
            this.setAnimationName(meta.default_animation);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);

        // The model must be restored before the name, because setAnimationName looks the name up
        // in this.model; a tag with a name but no model fails if no model was set earlier.
        if (pTag.m_128441_("meta"))
            this.meta = NBTMeta.fromNBT(pTag.m_128469_("meta"));
        if (pTag.m_128441_("model"))
            this.model = NBTModel.fromNBT(pTag.m_128469_("model"));
        if (pTag.m_128441_(NBT_ANIM_NAME))
            this.setAnimationName(pTag.m_128461_(NBT_ANIM_NAME));

        if (pTag.m_128441_("isUnmodifiable"))
            isUnmodifiable = pTag.m_128471_("isUnmodifiable");
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        // Writes the name and flag first, then the full meta and model, which m_5995_ leaves out.
        this.saveNBTCustom(pTag);
        if (this.meta != null)
            pTag.m_128365_("meta", NBTMeta.toNBT(this.meta));

        if (this.model != null)
            pTag.m_128365_("model", NBTModel.toNBT(this.model));
    }

    @Override
    public CompoundTag m_5995_() {
        // Carries only the animation name and the shared flag, not meta or model.
        CompoundTag nbt = super.m_5995_();
        this.saveNBTCustom(nbt);
        return nbt;
    }

    private void saveNBTCustom(CompoundTag pTag) {
        if (this.animationName != null)
            pTag.m_128359_(NBT_ANIM_NAME, this.animationName);
        pTag.m_128379_("isUnmodifiable", isUnmodifiable);
    }

    @OnlyIn(Dist.CLIENT)
    public double getViewDistance() {
        return 64.0D;
    }

    public static <T extends BlockEntity> void tick(Level level, BlockPos pos, BlockState state, T blockEntity) {
        final AnimatedTileEntity be = (AnimatedTileEntity) blockEntity;
        if (!level.m_5776_()) {
            be.timer += 0.05d;
            // check if the timer has exceeded the length of the current animation
            if (be.animation != null && be.timer >= be.animation.length) {
                // Resets to zero instead of subtracting the length, so any overshoot is dropped.
                // With a length of 2.0 the reset comes after about 40 ticks, since summed 0.05
                // steps can land just under 2.0.
                be.timer = 0;
                ((DecocraftBlock) state.m_60734_()).onAnimationEnd(state, level, be.f_58858_);
            }
        }
    }

    public String getAnimationName() {
        return this.animationName;
    }

    public void setAnimationName(String animName) {
        if (Objects.equals(animName, "any")) {
            // Picks a uniformly random key from animationPerName; an empty map makes nextInt(0)
            // throw IllegalArgumentException.
            animName = this.model.animationPerName.keySet().toArray(new String[0])[new Random().nextInt(this.model.animationPerName.size())];
        }
        // "any_other" retries until the pick differs from the current one; a model with only one
        // animation keeps the current one.
        if (Objects.equals(animName, "any_other")) {
            animName = this.animationName;
            // Starts from the current name, so the loop always runs at least once.
            while (Objects.equals(animName, this.animationName)) {
                animName = this.model.animationPerName.keySet().toArray(new String[0])[new Random().nextInt(this.model.animationPerName.size())];
                if (this.model.animationPerName.size() == 1) break;
            }
        }
        if (!Objects.equals(animName, this.animationName)) // only reset when we switch animation, not when we reapply current one
            this.timer = 0;

        this.animationName = animName;
        this.m_6596_();
        // The name and timer are already updated when this lookup fails, so an unknown name leaves
        // animationName set and animation null.
        this.animation = model.animationPerName.get(animName);
        if (this.animation == null)
            throw new DecoException(String.format("Animation %s cannot be found in model %s", animName, this.model));
        // Sends to every client through PacketDistributor.ALL, which includes each call made from
        // m_142466_ on the server side.
        if (EffectiveSide.get().isServer()) {
            DecocraftPacketHandler.HANDLER.send(PacketDistributor.ALL.noArg(), new SUpdateAnimation(this.m_58899_(), animName));
        }
    }

    public double getTimer() {
        return this.timer;
    }

    /**
     * Does no wrap or end check; tick handles the end check, and getKeyframes wraps the timer with
     * modulo.
     */
    public void addTimer(double timer) {
        this.timer += timer;
    }

    // for animations
    public Map<String, Map<BBModelParts.Channel, float[]>> getKeyframes() {
        Map<String, Map<BBModelParts.Channel, float[]>> results = new HashMap<>();
        // A zero length would make the modulo below produce NaN, so the method returns an empty
        // map instead.
        if (this.animation == null || this.animation.length == 0)
            return results;

        // Wraps the timer into [0, length): with a length of 2.0, a timer of 2.5 reads as 0.5.
        double timer = this.timer % this.animation.length;

        for (Map.Entry<String, BBModelParts.Animator> animator : this.animation.animators.entrySet()) {
            String key = animator.getKey();
            List<BBModelParts.Keyframe> keyframes = animator.getValue().keyframes;
            // Every animator gets an entry, even if none of its channels ends up with a value.
            results.put(key, new EnumMap<>(BBModelParts.Channel.class));
            // Low is the latest keyframe strictly before the timer, and high is the earliest at or
            // after it. A channel is left out before its first keyframe or after its last one, and
            // at timer 0 it is also left out because no keyframe lies strictly before.
            for (BBModelParts.Channel channel : BBModelParts.Channel.values()) {
                // select keyframes on this channel
                BBModelParts.Keyframe lowKeyframe = keyframes.stream().filter(k -> k.channel == channel)
                        // before this time
                        .filter(k -> k.time < timer)
                        // select the highest one, always the one before
                        .max(Comparator.comparing(i -> i.time))
                        .orElse(null); // returns null if there is nothing

                BBModelParts.Keyframe highKeyframe = keyframes.stream().filter(k -> k.channel == channel)
                        // on or after this time
                        .filter(k -> k.time >= timer)
                        // select the lowest one, always the one after
                        .min(Comparator.comparing(i -> i.time))
                        .orElse(null); // returns null if there is nothing


                // Here low.time < timer <= high.time, so the divisor is positive; a timer that
                // lands exactly on high.time gives a fraction of 1.
                if (lowKeyframe != null && highKeyframe != null) {
                    // Only the first data point of each keyframe is used.
                    BBModelParts.DataPoint low = lowKeyframe.data_points.get(0);
                    BBModelParts.DataPoint high = highKeyframe.data_points.get(0);
                    // Example: with keyframes at 0.0 and 1.0 and a timer of 0.25, the fraction
                    // passed to DecoMath.lerp is 0.25 for each of x, y and z.
                    results.get(key).put(channel, new float[]{
                            DecoMath.lerp(low.x, high.x, ((float) timer - lowKeyframe.time) / (highKeyframe.time - lowKeyframe.time)),
                            DecoMath.lerp(low.y, high.y, ((float) timer - lowKeyframe.time) / (highKeyframe.time - lowKeyframe.time)),
                            DecoMath.lerp(low.z, high.z, ((float) timer - lowKeyframe.time) / (highKeyframe.time - lowKeyframe.time))
                    });

                }
            }
        }
        return results;
    }
}
