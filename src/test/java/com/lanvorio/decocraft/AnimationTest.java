/*
 * Tests animated blocks from end to end on a host that runs a server level and a client level side
 * by side. The cases cover placing and using a washer and seeing the animation name on both sides.
 * They also cover the timer ending spin in idle, the renderer's output mid-spin, keyframe
 * interpolation and wrapping, and the "any" and "any_other" names. The last case saves an entity
 * and loads it back. The helpers fetch the block entity at a position, set an animation and time
 * to read one channel of the drum group, and compare the server and client names. Two more render
 * into a buffer that records vertices and measure a vertex list's bounding box.
 */
package com.lanvorio.decocraft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvorio.decocraft.common.ModuleTileEntities;
import com.lanvorio.decocraft.common.blocks.DecocraftBlock;
import com.lanvorio.decocraft.common.properties.DecoProperty;
import com.lanvorio.decocraft.common.tileentities.AnimatedTileEntity;
import com.lanvorio.decocraft.models.bbmodel.BBModel;
import com.lanvorio.decocraft.models.bbmodel.BBModelLoader;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Channel;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.StringReader;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.util.thread.EffectiveSide;

import org.junit.jupiter.api.Test;

class AnimationTest {
    /**
     * Two washers two blocks apart on x, so a change at POS can be checked not to reach OTHER.
     */
    private static final BlockPos POS = new BlockPos(3, 64, -5), OTHER = new BlockPos(5, 64, -5);

    private static AnimatedTileEntity te(net.minecraft.world.level.Level level, BlockPos pos) {
        return (AnimatedTileEntity) level.m_7702_(pos);
    }

    /**
     * Sets the timer to exactly the given time by adding its difference from the current timer:
     * from 0.6, a time of 0.25 adds -0.35. Results therefore do not depend on earlier calls.
     * Returns null when the drum group has no value for the channel.
     */
    private static float[] frame(AnimatedTileEntity te, String anim, double time, Channel channel) {
        te.setAnimationName(anim);
        te.addTimer(time - te.getTimer());
        return te.getKeyframes().get("drum-group-uuid").get(channel);
    }

    private static void assertNames(Minecraft mc, String server, String client) {
        assertEquals(server, te(mc.serverLevel, POS).getAnimationName());
        assertEquals(client, te(mc.f_91073_, POS).getAnimationName());
    }

    @Test
    void useSwitchesSpinEndsInIdleAndSyncsToClient() {
        Minecraft mc = Host.world();
        Host.place(mc.serverLevel, mc.serverPlayer, POS, "washer", Direction.SOUTH);
        Host.place(mc.serverLevel, mc.serverPlayer, OTHER, "washer", Direction.SOUTH);
        assertNames(mc, "idle", "idle");
        Host.use(mc.serverLevel, mc.serverPlayer, POS);
        assertNames(mc, "spin", "spin");
        assertEquals("idle", te(mc.f_91073_, OTHER).getAnimationName());
        Host.use(mc.serverLevel, mc.serverPlayer, POS);
        assertNames(mc, "idle", "idle");
        Host.use(mc.serverLevel, mc.serverPlayer, POS);
        // Each tick adds 0.05 s, so 19 ticks reach 0.95 s while spin still runs. The twentieth
        // tick reaches 1 s, where the test expects spin to give way to idle and the timer to go
        // back to 0.
        for (int i = 0; i < 19; i++) mc.tick();
        assertEquals(0.95, te(mc.serverLevel, POS).getTimer(), 1e-6);
        assertNames(mc, "spin", "spin");
        mc.tick();
        assertNames(mc, "idle", "idle");
        assertEquals(0, te(mc.serverLevel, POS).getTimer(), 1e-6);
        // a change made on the client (here on a detached copy at POS) sends nothing
        DecocraftBlock block = (DecocraftBlock) Host.block("washer");
        // The effective side is forced to the client while the copy is built and changed. The
        // check after it shows that neither the server's nor the client's real entity at POS took
        // the change.
        EffectiveSide.on(LogicalSide.CLIENT, () -> {
            new AnimatedTileEntity(POS, mc.f_91073_.m_8055_(POS), block.meta, block.model).setAnimationName("spin");
            return null;
        });
        assertNames(mc, "idle", "idle");
    }

    @Test
    void rendererDrawsTheDrumTurnedMidSpin() {
        Minecraft mc = Host.world();
        BlockState state = Host.place(mc.serverLevel, mc.serverPlayer, POS, "washer", Direction.WEST);
        // Given WEST, the placement stores EAST, so the test expects the block to face opposite
        // the given direction.
        assertEquals(Direction.EAST, state.m_61143_(DecoProperty.FACING));
        Host.use(mc.serverLevel, mc.serverPlayer, POS);
        AnimatedTileEntity te = te(mc.f_91073_, POS);
        // Built through the registered provider for ANIMATED_TE, so this is the renderer the game
        // would use for the entity.
        BlockEntityRenderer<AnimatedTileEntity> renderer = BlockEntityRenderers.create(ModuleTileEntities.ANIMATED_TE);
        // the timer follows the frame's length, not the partial tick
        List<MultiBufferSource.Vertex> rest = render(renderer, te, 0f, state);
        assertEquals(0, te.getTimer(), 1e-6);
        // A frame of 5 ticks adds 5 / 20 = 0.25 s, whatever the partial tick of 0.9 is. That is
        // the time at which spin's rotation reads 45 degrees in the keyframe test below.
        List<MultiBufferSource.Vertex> mid = render(renderer, te, 5f, state);
        assertEquals(0.25, te.getTimer(), 1e-6);
        // 48 vertices are two boxes of six faces with four vertices each. The first 24 are the
        // body, which does not move, and the last 24 are the drum.
        assertEquals(48, rest.size());
        assertEquals(48, mid.size());
        assertEquals(rest.subList(0, 24), mid.subList(0, 24));
        // body at rest, turned east: x 0..15/16, z 0..1; drum on the east face
        assertArrayEquals(new float[]{0, 0, 0, .9375f, 1, 1}, box(rest.subList(0, 24)), 1e-4f);
        assertArrayEquals(new float[]{.9375f, .1875f, .1875f, 1, .8125f, .8125f}, box(rest.subList(24, 48)), 1e-4f);
        // At rest the drum spans 0.1875 to 0.8125 on y and z, a square of half-side 5/16 centred
        // on 0.5. Turned 45 degrees about x, its corners lie 5/16 * sqrt 2 (about 0.442) from the
        // centre, so the box grows to 0.5 plus or minus d.
        float d = (float) (5 * Math.sqrt(2) / 16);
        assertArrayEquals(new float[]{.9375f, .5f - d, .5f - d, 1, .5f + d, .5f + d}, box(mid.subList(24, 48)), 1e-4f);
        // Each drum vertex keeps its UV and its distance from the axis at y = z = 0.5 but still
        // moves. That shows a turn about that axis, not a shift or a scale.
        for (int i = 24; i < 48; i++) {
            MultiBufferSource.Vertex a = rest.get(i), b = mid.get(i);
            assertEquals(a.u(), b.u());
            assertEquals(a.v(), b.v());
            assertEquals(Math.hypot(a.y() - .5, a.z() - .5), Math.hypot(b.y() - .5, b.z() - .5), 1e-4);
            assertNotEquals(a, b);
        }
    }

    private static List<MultiBufferSource.Vertex> render(BlockEntityRenderer<AnimatedTileEntity> r, AnimatedTileEntity te, float frameTicks, BlockState state) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // The frame length in ticks that the renderer adds to the timer, divided by 20.
        Minecraft.m_91087_().frameTime = frameTicks;
        r.m_6922_(te, 0.9f, new PoseStack(), buffers, 15728880, 0);
        return buffers.vertices(ItemBlockRenderTypes.m_109282_(state));
    }

    private static float[] box(List<MultiBufferSource.Vertex> vs) {
        // Minimums start at 9 and maximums at -9, outside any coordinate of a one-block model, so
        // the first vertex sets all six. The result is min x, y, z followed by max x, y, z.
        float[] b = {9, 9, 9, -9, -9, -9};
        for (MultiBufferSource.Vertex v : vs) {
            float[] p = {v.x(), v.y(), v.z()};
            for (int k = 0; k < 3; k++) {
                b[k] = Math.min(b[k], p[k]);
                b[k + 3] = Math.max(b[k + 3], p[k]);
            }
        }
        return b;
    }

    @Test
    void keyframesInterpolateLinearlyAndWrap() {
        Minecraft mc = Host.world();
        Host.place(mc.serverLevel, mc.serverPlayer, POS, "washer", Direction.SOUTH);
        AnimatedTileEntity te = te(mc.serverLevel, POS);
        // Idle's y reads 0.25 at 0.25 s, 0.5 at 0.5 s and 0.4 at 0.6 s. The test expects
        // straight-line values between keyframes, both while the value rises and while it falls.
        assertArrayEquals(new float[]{0, .25f, 0}, frame(te, "idle", .25, Channel.POSITION), 1e-4f);
        assertArrayEquals(new float[]{0, .5f, 0}, frame(te, "idle", .5, Channel.POSITION), 1e-4f);
        assertArrayEquals(new float[]{0, .4f, 0}, frame(te, "idle", .6, Channel.POSITION), 1e-4f);
        assertArrayEquals(new float[]{0, 0, 45}, frame(te, "spin", .25, Channel.ROTATION), 1e-4f);
        assertArrayEquals(new float[]{0, 0, 135}, frame(te, "spin", .75, Channel.ROTATION), 1e-4f);
        // 2.25 s gives the same 45 degrees as 0.25 s, so the time is expected to wrap by the
        // animation's length.
        assertArrayEquals(new float[]{0, 0, 45}, frame(te, "spin", 2.25, Channel.ROTATION), 1e-4f);
        // At time 0 the drum group is still listed but its channel map is empty. In that case the
        // renderer skips the group and leaves the drum unmoved.
        assertTrue(frame(te, "spin", 0, Channel.ROTATION) == null && te.getKeyframes().get("drum-group-uuid").isEmpty());
        // a data point's other keys, as particle and timeline keyframes have, are read past
        String json = "{\"elements\":[],\"outliner\":[],\"textures\":[],\"animations\":[{\"name\":\"a\",\"length\":1,\"animators\":{\"g\":"
                + "{\"keyframes\":[{\"channel\":\"position\",\"time\":0,\"data_points\":[{\"script\":\"s\",\"x\":\"1\",\"y\":\"2*1\",\"z\":3}]}]}}}]}";
        // The timeout fails the test instead of hanging if skipping the unknown "script" key never
        // ends. The strings "1" and "2*1" have to come out as 1 and 2, and the bare number 3 as 3.
        BBModel model = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new BBModelLoader().loadModel(new StringReader(json)));
        BBModelParts.DataPoint point = model.animationPerName.get("a").animators.get("g").keyframes.get(0).data_points.get(0);
        assertArrayEquals(new float[]{1, 2, 3}, new float[]{point.x, point.y, point.z});
    }

    @Test
    void anyAnyOtherAndUnknownNames() {
        Minecraft mc = Host.world();
        Host.place(mc.serverLevel, mc.serverPlayer, POS, "washer", Direction.SOUTH);
        AnimatedTileEntity te = te(mc.serverLevel, POS);
        Set<String> picked = new HashSet<>();
        // Each pick of "any" is compared with the client right away, so every random choice has to
        // be synced. Over 60 rounds the test expects both animations to come up.
        for (int i = 0; i < 60; i++) {
            te.setAnimationName("any");
            picked.add(te.getAnimationName());
            assertEquals(te.getAnimationName(), te(mc.f_91073_, POS).getAnimationName());
        }
        assertEquals(Set.of("idle", "spin"), picked);
        // With two animations, "any_other" has to switch to the one not playing, four times in a
        // row.
        for (int i = 0; i < 4; i++) {
            String before = te.getAnimationName();
            te.setAnimationName("any_other");
            assertEquals(before.equals("idle") ? "spin" : "idle", te.getAnimationName());
        }
        // An unknown name throws, and the message has to name the animation.
        DecoException e = assertThrows(DecoException.class, () -> te.setAnimationName("tumble"));
        assertTrue(e.getMessage().contains("Animation tumble cannot be found"), e.getMessage());
    }

    @Test
    void saveAndLoadKeepMetaAnimationsAndCurrent() {
        Minecraft mc = Host.world();
        BlockState state = Host.place(mc.serverLevel, mc.serverPlayer, POS, "washer", Direction.SOUTH);
        Host.use(mc.serverLevel, mc.serverPlayer, POS);
        var saved = te(mc.serverLevel, POS).m_187480_();
        // Built from position and state only, so the name, animations and saved model come from
        // the tag alone. The string compare checks that saving again gives back the same tag.
        AnimatedTileEntity loaded = new AnimatedTileEntity(POS, state);
        loaded.m_142466_(saved);
        assertEquals("spin", loaded.getAnimationName());
        assertEquals(saved.toString(), loaded.m_187480_().toString());
        loaded.setAnimationName("any_other");
        assertEquals("idle", loaded.getAnimationName());
        // with one animation, any_other keeps it
        CompoundTag model = saved.m_128469_("model");
        model.m_128405_("animationsPerName.size", 1);
        saved.m_128359_("animName", model.m_128461_("animationsPerName.keys[0]"));
        AnimatedTileEntity single = new AnimatedTileEntity(POS, state);
        single.m_142466_(saved);
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> single.setAnimationName("any_other"));
        assertEquals(saved.m_128461_("animName"), single.getAnimationName());
    }
}
