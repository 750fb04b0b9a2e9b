/*
 * Places, uses and ticks the mod's blocks in a Host world, then checks the resulting states,
 * shapes, sounds, entities and messages. Most tests go through Host.place and Host.use, so a block
 * ends up facing opposite to the direction passed in for the player. Positions are spread along x
 * so that neighbouring blocks do not touch. The helpers read back a shape's bounds, build a click
 * on a block, list seat entities and count doorbell sounds in the level's played sounds. Some
 * checks run against both mc.serverLevel and mc.f_91073_ to show which side does the work.
 */
package com.lanvorio.decocraft;

import static org.junit.jupiter.api.Assertions.*;

import com.lanvorio.decocraft.common.JsonContainer;
import com.lanvorio.decocraft.common.ModuleBlocks;
import com.lanvorio.decocraft.common.ModuleSounds;
import com.lanvorio.decocraft.common.blocks.DecocraftBlock;
import com.lanvorio.decocraft.common.entities.DecoSeatEntity;
import com.lanvorio.decocraft.common.items.DecoBlockItem;
import com.lanvorio.decocraft.common.tileentities.AnimatedTileEntity;
import com.lanvorio.decocraft.models.bbmodel.BBHitBox;
import com.lanvorio.decocraft.models.bbmodel.BBModelLoader;

import java.io.StringReader;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.Test;

import static com.lanvorio.decocraft.common.properties.DecoProperty.*;

class BlocksTest {

    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Compares the bounds from the shape's m_83215_, taken in the order of the six fields read,
     * with the expected values within 1e-4.
     */
    private static void box(VoxelShape shape, double... e) {
        AABB b = shape.m_83215_();
        assertArrayEquals(e, new double[]{b.f_82288_, b.f_82289_, b.f_82290_, b.f_82291_, b.f_82292_, b.f_82293_}, 1e-4);
    }

    private static BlockHitResult hit(BlockPos pos) {
        // A hit on the UP face of pos, used for the clicks in the placement and tool tests.
        return new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
    }

    private static List<Entity> seats(Level level) {
        // Seats are found by type among all entities, so within one test the list includes the
        // seat of every chair used so far.
        return level.entities().stream().filter(e -> e instanceof DecoSeatEntity).toList();
    }

    private static int doorbells(Level level) {
        // Matches by identity against the registered doorbell event, so other sounds in
        // playedSounds are not counted.
        return (int) level.playedSounds.stream().filter(s -> s.sound() == ModuleSounds.SOUNDS.get("doorbell")).count();
    }

    @Test
    void placedBlocksFaceThePlayerAndTheFakeBlockTakesItsOffsets() {
        Minecraft mc = Host.world();
        Direction[] dirs = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        // Only keys whose item is a DecoBlockItem count. Sorting fixes which direction each ref
        // gets; for example, the sixth ref, i = 5, goes to x 15 with dirs[1], EAST.
        List<String> refs = ModuleBlocks.DECOBLOCKS.keySet().stream().filter(k -> Host.item(k) instanceof DecoBlockItem).sorted().toList();
        assertEquals(13, refs.size());
        for (int i = 0; i < refs.size(); i++) {
            BlockState s = Host.place(mc.serverLevel, mc.serverPlayer, new BlockPos(i * 3, 64, 0), refs.get(i), dirs[i % 4]);
            assertEquals(Host.block(refs.get(i)), s.m_60734_(), refs.get(i));
            // The block faces back at the player, so a player facing WEST gives a block facing
            // EAST, as the lamp test also shows.
            assertEquals(dirs[i % 4].m_122424_(), s.m_61143_(FACING), refs.get(i));
        }
        // fake_block's state comes straight from its placement method, called on a click at y 70,
        // without going through the item.
        BlockState fake = Host.block("fake_block").m_5573_(new BlockPlaceContext(new UseOnContext(mc.serverPlayer, MAIN, hit(new BlockPos(0, 70, 0)))));
        assertEquals(List.of(Direction.SOUTH, 2, 2, 2), List.of(fake.m_61143_(FACING), fake.m_61143_(OFFSET_X), fake.m_61143_(OFFSET_Y), fake.m_61143_(OFFSET_Z)));
    }

    @Test
    void theBedTakesItsBoundingBoxShapeTurnedToItsFacing() {
        Minecraft mc = Host.world();
        // The rows match the facing array. The bed is 2 blocks long and reaches z 2 facing north,
        // z -1 facing south, x -1 facing east and x 2 facing west, each 0.75 high.
        double[][] expected = {{0, 0, 0, 1, .75, 2}, {0, 0, -1, 1, .75, 1}, {-1, 0, 0, 1, .75, 1}, {0, 0, 0, 2, .75, 1}};
        Direction[] facing = {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
        for (int i = 0; i < 4; i++) {
            BlockPos pos = new BlockPos(i * 5, 64, 0);
            // The player looks the opposite way so that the placed bed ends with facing[i]; beds
            // sit 5 apart so none of them overlap.
            BlockState s = Host.place(mc.serverLevel, mc.serverPlayer, pos, "medieval_high_canopy_bed_queen_red", facing[i].m_122424_());
            assertEquals(facing[i], s.m_61143_(FACING));
            box(s.m_60808_(mc.serverLevel, pos), expected[i]);
        }
        // an entry of the same model and scale that keeps its own shape gets the model's boxes
        DecocraftBlock bed = (DecocraftBlock) Host.block("medieval_high_canopy_bed_queen_red");
        JsonContainer.Entry own = new JsonContainer.Entry(bed.meta);
        own.shape = own.decoref;
        // The height 2.125 is the model's 34 px divided by 16, against 0.75 for the bounding-box
        // shape the catalogue bed uses.
        box(new DecocraftBlock(own, bed.model).getShape()[0], 0, 0, .5, 1, 2.125, 2.5);
        BlockPos chair = new BlockPos(0, 64, 9);
        // The chair placed by a west-facing player is a full block wide on x and 0.75 deep on z.
        box(Host.place(mc.serverLevel, mc.serverPlayer, chair, "rocking_chair_oak", Direction.WEST).m_60808_(mc.serverLevel, chair), 0, 0, .125, 1, 1.25, .875);
    }

    @Test
    void shapesAreShiftedByTheRootNodeScaledAndFlatOnesThickened() {
        Host.world();
        // the bed's own model: -8..8, 0..34, -8..24 px, moved by its root_node at z -8 px
        box(BBHitBox.parse(1f, ((DecocraftBlock) Host.block("medieval_high_canopy_bed_queen_red")).model)[0], 0, 0, .5, 1, 2.125, 2.5);
        VoxelShape[] chair = BBHitBox.parse(2f, ((DecocraftBlock) Host.block("rocking_chair_oak")).model);
        // At scale 2 each span doubles about 0.5 in x and z and from 0 in y. Halving chair[3]
        // gives back the box of the WEST-placed chair above: x 0..1, z .125..875, y 0..1.25.
        // chair[0] is the same box with x and z swapped.
        box(chair[0], -.25, 0, -.5, 1.25, 2.5, 1.5);
        box(chair[3], -.5, 0, -.25, 1.5, 2.5, 1.25);
        // A cube whose from and to are both 0 has no volume; it comes back as a box 0.1 wide in x
        // and z, centred on 0.5, and 0.05 high.
        String flat = "{\"elements\":[{\"uuid\":\"a\",\"name\":\"p\",\"type\":\"cube\",\"from\":[0,0,0],\"to\":[0,0,0],\"origin\":[0,0,0],"
                + "\"rotation\":[0,0,0],\"faces\":{}}],\"outliner\":[\"a\"],\"textures\":[]}";
        box(BBHitBox.parse(1f, new BBModelLoader().loadModel(new StringReader(flat)))[0], .45, 0, .45, .55, .05, .55);
    }

    @Test
    void itemsCostTheirColourAndTheVolumeOfTheirNorthShape() {
        Host.world();
        DecoBlockItem chair = (DecoBlockItem) Host.item("rocking_chair_oak");
        // These are the colour channels and material of the chair and bed entries as the catalogue
        // loads them.
        assertEquals(List.of(16, 8, 0, 1), List.of(chair.getRed(), chair.getGreen(), chair.getBlue(), chair.getMaterial()));
        assertEquals(2, ((DecoBlockItem) Host.item("medieval_high_canopy_bed_queen_red")).getMaterial());
        // A bare Entry with only model, shape and scale set, on a block with a null model, gives
        // -1 for each colour and material 10.
        JsonContainer.Entry big = new JsonContainer.Entry();
        big.model = "big";
        big.shape = "medieval_high_canopy_bed_queen_red_bb";
        big.scale = 3;
        DecocraftBlock block = new DecocraftBlock(big, null);
        DecoBlockItem item = new DecoBlockItem(block, new Item.Properties());
        assertEquals(List.of(-1, -1, -1, 10), List.of(item.getRed(), item.getGreen(), item.getBlue(), item.getMaterial()));
    }

    @Test
    void theLampSwitchesOnAndOffKeepingItsFacing() {
        Minecraft mc = Host.world();
        BlockPos pos = new BlockPos(0, 64, 0);
        Host.place(mc.serverLevel, mc.serverPlayer, pos, "stained_glass_table_lamp_popsicle", Direction.WEST);
        // Use answers CONSUME and swaps in the _on block, which keeps the FACING EAST it got from
        // the WEST-facing player.
        assertEquals(InteractionResult.CONSUME, Host.use(mc.serverLevel, mc.serverPlayer, pos));
        BlockState on = mc.serverLevel.m_8055_(pos);
        assertEquals(Host.block("stained_glass_table_lamp_popsicle_on").m_49966_().m_61124_(FACING, Direction.EAST), on);
        // Light is checked only on the _on block, where it is 15.
        assertEquals(15, on.m_60734_().getLightEmission(on, mc.serverLevel, pos));
        // A second use switches back to the off block, still facing EAST.
        Host.use(mc.serverLevel, mc.serverPlayer, pos);
        assertEquals(Host.block("stained_glass_table_lamp_popsicle").m_49966_().m_61124_(FACING, Direction.EAST), mc.serverLevel.m_8055_(pos));
    }

    @Test
    void theDoorbellRingsOnUseAndPlacementButNotWhenSneaking() {
        Minecraft mc = Host.world();
        Level level = mc.serverLevel;
        BlockPos pos = new BlockPos(3, 64, 5);
        Host.place(level, mc.serverPlayer, pos, "doorbell", Direction.NORTH);
        // Placing the doorbell already rings once, so the count is 1 before any use.
        assertEquals(1, doorbells(level));
        assertEquals(InteractionResult.CONSUME, Host.use(level, mc.serverPlayer, pos));
        // The ring from use is the second played sound and is placed at the block's integer
        // coordinates 3, 64, 5.
        assertEquals(List.of(3.0, 64.0, 5.0), List.of(level.playedSounds.get(1).x(), level.playedSounds.get(1).y(), level.playedSounds.get(1).z()));
        // With m_20260_(true) set, the use still answers CONSUME but adds no ring, so the count
        // stays at 2.
        mc.serverPlayer.m_20260_(true);
        assertEquals(InteractionResult.CONSUME, Host.use(level, mc.serverPlayer, pos));
        assertEquals(2, doorbells(level));
        // no shift_on_use on the lamp, no on_use on the table
        BlockPos lamp = new BlockPos(0, 64, 0), table = new BlockPos(6, 64, 0);
        BlockState off = Host.place(level, mc.serverPlayer, lamp, "stained_glass_table_lamp_popsicle", Direction.NORTH);
        // With the player state unchanged, the lamp answers PASS and keeps its off state.
        assertEquals(InteractionResult.PASS, Host.use(level, mc.serverPlayer, lamp));
        assertEquals(off, level.m_8055_(lamp));
        // The player state is reset before the table is used, so the table's PASS does not depend
        // on it.
        mc.serverPlayer.m_20260_(false);
        Host.place(level, mc.serverPlayer, table, "wooden_table_oak", Direction.NORTH);
        assertEquals(InteractionResult.PASS, Host.use(level, mc.serverPlayer, table));
    }

    @Test
    void aScriptLinksFirstThenSoundsThenAnimatesTheNewBlock() {
        Minecraft mc = Host.world();
        BlockPos pos = new BlockPos(0, 64, 0);
        // With the player facing EAST, the lamp faces WEST, and the linked washer must keep that
        // facing.
        BlockState lamp = Host.place(mc.serverLevel, mc.serverPlayer, pos, "stained_glass_table_lamp_popsicle", Direction.EAST);
        JsonContainer.Action action = new JsonContainer.Action();
        action.link = "washer";
        action.sound = "doorbell";
        // back fits only when the current animation is spin, while any fits whatever is current.
        // The end result is spin, so back did not turn it to idle.
        JsonContainer.Animation back = new JsonContainer.Animation(), any = new JsonContainer.Animation();
        back.from = "spin";
        back.to = "idle";
        any.from = "any";
        any.to = "spin";
        action.animations = List.of(back, any);
        DecocraftBlock.script(mc.serverLevel, pos, lamp, action);
        assertEquals(Host.block("washer").m_49966_().m_61124_(FACING, Direction.WEST), mc.serverLevel.m_8055_(pos));
        // The animation is read from the block entity at pos after the link, so it belongs to the
        // washer.
        assertEquals("spin", ((AnimatedTileEntity) mc.serverLevel.m_7702_(pos)).getAnimationName());
        // Placing a lamp plays no doorbell, so this single count comes from the script's sound
        // alone.
        assertEquals(1, doorbells(mc.serverLevel));
    }

    @Test
    void theCuckooClockChimesAndTheAtmFlipsItsFramesRoundAndRound() {
        Minecraft mc = Host.world();
        BlockPos clock = new BlockPos(0, 64, 0), atm = new BlockPos(3, 64, 0);
        Host.place(mc.serverLevel, mc.serverPlayer, clock, "cuckoo_clock", Direction.NORTH);
        Host.place(mc.serverLevel, mc.serverPlayer, atm, "atm.00", Direction.NORTH);
        // Frames change every 10 ticks and wrap: ticks 10..19 show atm.01, 20..29 show atm.02,
        // 30..39 show atm.00, and tick 40 shows atm.01. For example, t = 25 gives frames[25 / 10 -
        // 1] = atm.02.
        String[] frames = {"atm.01", "atm.02", "atm.00", "atm.01"};
        for (int t = 1; t <= 40; t++) {
            mc.tick();
            // The clock rings once every 40 ticks, so t / 40 is 0 until t reaches 40.
            assertEquals(t / 40, doorbells(mc.serverLevel), "tick " + t);
            assertEquals(t < 10 ? "atm.00" : frames[t / 10 - 1], ((DecocraftBlock) mc.serverLevel.m_8055_(atm).m_60734_()).meta.decoref, "tick " + t);
            // Every frame swap keeps the FACING SOUTH that came from the NORTH-facing placement.
            assertEquals(Direction.SOUTH, mc.serverLevel.m_8055_(atm).m_61143_(FACING));
        }
        // Forty more ticks bring the second chime.
        for (int t = 0; t < 40; t++) mc.tick();
        assertEquals(2, doorbells(mc.serverLevel));
    }

    @Test
    void theToolSwitchesTheTableModelOnTheServerOnly() {
        Minecraft mc = Host.world();
        BlockPos pos = new BlockPos(0, 64, 0);
        Host.place(mc.serverLevel, mc.serverPlayer, pos, "wooden_table_oak", Direction.NORTH);
        Item tool = Host.item("tool_modelswitch");
        // Used by mc.f_91074_, the tool answers SUCCESS, but the block read from mc.f_91073_ is
        // still the plain table.
        assertEquals(InteractionResult.SUCCESS, tool.m_6225_(new UseOnContext(mc.f_91074_, MAIN, hit(pos))));
        assertEquals(Host.block("wooden_table_oak"), mc.f_91073_.m_8055_(pos).m_60734_());
        assertEquals(InteractionResult.CONSUME, tool.m_6225_(new UseOnContext(mc.serverPlayer, MAIN, hit(pos))));
        // On the server the tool answers CONSUME and swaps in the round table, which keeps FACING
        // SOUTH.
        assertEquals(Host.block("wooden_table_oak_round").m_49966_().m_61124_(FACING, Direction.SOUTH), mc.serverLevel.m_8055_(pos));
        tool.m_6225_(new UseOnContext(mc.serverPlayer, MAIN, hit(pos)));
        assertEquals(Host.block("wooden_table_oak"), mc.serverLevel.m_8055_(pos).m_60734_());
        // The stone that Host.place put under the table cannot be switched and gives PASS.
        assertEquals(InteractionResult.PASS, tool.m_6225_(new UseOnContext(mc.serverPlayer, MAIN, hit(pos.m_7495_()))));
    }

    @Test
    void theRockingChairSeatsThePlayerOnceAndItsSeatGoesWhenLeft() {
        Minecraft mc = Host.world();
        Player p = mc.serverPlayer;
        BlockPos pos = new BlockPos(0, 64, 0);
        Host.place(mc.serverLevel, p, pos, "rocking_chair_oak", Direction.SOUTH);
        assertEquals(InteractionResult.SUCCESS, Host.use(mc.serverLevel, p, pos));
        Entity seat = seats(mc.serverLevel).get(0);
        // The seat sits at .5, 64.175, .825 for a chair facing NORTH, which is what placement by a
        // south-facing player gives.
        assertArrayEquals(new double[]{.5, 64.175, .825}, new double[]{seat.m_20185_(), seat.m_20186_(), seat.m_20189_()}, 1e-5);
        assertSame(seat, p.m_20202_());
        // A second use while seated adds no second seat.
        Host.use(mc.serverLevel, p, pos);
        assertEquals(1, seats(mc.serverLevel).size());
        mc.tick();
        assertEquals(List.of(seat), seats(mc.serverLevel));
        // After m_8127_, one tick is enough to remove the empty seat.
        p.m_8127_();
        mc.tick();
        assertTrue(seats(mc.serverLevel).isEmpty());
        Host.use(mc.serverLevel, p, pos);
        // Replacing the chair's block with flag 3 while the player is seated removes the seat
        // within a tick and leaves p.m_20202_() null.
        mc.serverLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        mc.tick();
        assertTrue(seats(mc.serverLevel).isEmpty());
        assertNull(p.m_20202_());
    }

    @Test
    void theSeatOffsetTurnsWithTheChair() {
        Minecraft mc = Host.world();
        Direction[] look = {Direction.NORTH, Direction.WEST, Direction.EAST};
        // These are offsets within each block. y stays .175; the two side facings mirror x about
        // .5 by .125 and share z .6; the south-facing chair has z .575, against .825 for the
        // north-facing chair above.
        double[][] at = {{.5, .175, .575}, {.375, .175, .6}, {.625, .175, .6}};
        for (int i = 0; i < 3; i++) {
            BlockPos pos = new BlockPos(i * 3, 64, 0);
            Host.place(mc.serverLevel, mc.serverPlayer, pos, "rocking_chair_oak", look[i]);
            Host.use(mc.serverLevel, mc.serverPlayer, pos);
            // Seats accumulate across the loop, so the i-th seat belongs to the i-th chair. z
            // needs no adjustment because every chair is at z 0.
            Entity seat = seats(mc.serverLevel).get(i);
            assertArrayEquals(at[i], new double[]{seat.m_20185_() - i * 3, seat.m_20186_() - 64, seat.m_20189_()}, 1e-5);
        }
    }

    @Test
    void theBedSleepsThePlayerAtNightOrSaysWhyNot() {
        Minecraft mc = Host.world();
        BlockPos pos = new BlockPos(0, 64, 0);
        Host.place(mc.serverLevel, mc.serverPlayer, pos, "medieval_high_canopy_bed_queen_red", Direction.NORTH);
        assertEquals(InteractionResult.SUCCESS, Host.use(mc.serverLevel, mc.serverPlayer, pos));
        // In daytime the server answers SUCCESS but only sends this key as the first message.
        assertEquals("block.minecraft.bed.no_sleep", mc.serverPlayer.clientMessages.get(0).getString());
        assertFalse(mc.serverPlayer.m_5803_());
        // Both levels get day time 13000 so the client and server checks see the same time.
        mc.serverLevel.dayTime = mc.f_91073_.dayTime = 13000;
        // The client side answers CONSUME without putting its player to sleep.
        assertEquals(InteractionResult.CONSUME, Host.use(mc.f_91073_, mc.f_91074_, pos));
        assertFalse(mc.f_91074_.m_5803_());
        assertEquals(InteractionResult.SUCCESS, Host.use(mc.serverLevel, mc.serverPlayer, pos));
        assertTrue(mc.serverPlayer.m_5803_());
        // Sleeping at night adds no message beyond the daytime one.
        assertEquals(1, mc.serverPlayer.clientMessages.size());
    }

    @Test
    void theRubberDuckFloatsOnTopOfTheWaterColumn() {
        Minecraft mc = Host.world();
        Player p = mc.serverPlayer;
        // Water fills y 64 to 66 at x 0, z 0, making a column three blocks high.
        for (int y = 64; y < 67; y++) mc.serverLevel.m_7731_(new BlockPos(0, y, 0), Blocks.f_49990_.m_49966_(), 3);
        // looking east at the lowest water block from its side
        p.m_6034_(-1.5, 64.5 - 1.62, 0.5);
        // Yaw 270 is the value Host.place uses for EAST, so the player looks toward the water
        // column.
        p.m_146922_(270f);
        p.m_21008_(MAIN, new ItemStack(Host.item("rubber_duck")));
        // The item is used in the air through m_7203_, not on a block.
        p.m_21120_(MAIN).m_41720_().m_7203_(mc.serverLevel, p, MAIN);
        // The duck lands at y 67, just above the top water block, and faces WEST, away from the
        // east-looking player.
        assertEquals(Host.block("rubber_duck"), mc.serverLevel.m_8055_(new BlockPos(0, 67, 0)).m_60734_());
        assertEquals(Direction.WEST, mc.serverLevel.m_8055_(new BlockPos(0, 67, 0)).m_61143_(FACING));
        // The single item in the hand is used up.
        assertTrue(p.m_21120_(MAIN).m_41619_());
        // Placed normally on stone, it still becomes the duck block.
        assertEquals(Host.block("rubber_duck"), Host.place(mc.serverLevel, p, new BlockPos(5, 64, 0), "rubber_duck", Direction.NORTH).m_60734_());
    }
}
