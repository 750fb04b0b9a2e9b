/*
 * Drives the Decobench and the Decomposer end to end. Host places a block and uses it, the client
 * screen is clicked at absolute coordinates, and mc.tick() advances the server while the client
 * menu's synced arrays and slots are checked. Tile entity fields are also set directly by
 * round-tripping one key through the saved tag, so a test can start from chosen dye, material,
 * fuel or craft values. In both menus slot 9 is the input and slot 10 the result; the bench grid
 * spans slots 11 to 38, and the decomposer's fuel is slot 11.
 */
package com.lanvorio.decocraft;

import static org.junit.jupiter.api.Assertions.*;

import com.lanvorio.decocraft.client.screens.DecobenchScreen;
import com.lanvorio.decocraft.client.screens.DecomposerScreen;
import com.lanvorio.decocraft.common.containers.DecobenchContainer;
import com.lanvorio.decocraft.common.containers.DecomposerContainer;
import com.lanvorio.decocraft.common.tileentities.DecobenchTileEntity;
import com.lanvorio.decocraft.common.tileentities.DecomposerTileEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The Decobench and the Decomposer: menus, screens, packets, crafting. */
class WorkbenchTest {
    /**
     * Every test places its block here, and the bench and decomposer helpers read the tile entity
     * back from this position.
     */
    private static final BlockPos POS = new BlockPos(0, 1, 0);
    // bench panel 203x140, decomposer panel 107x110 on a 427x240 screen
    private static final int BL = 112, BT = 50, DL = 160, DT = 65;

    private static AbstractContainerScreen<?> open(Minecraft mc, String ref) {
        Host.place(mc.serverLevel, mc.serverPlayer, POS, ref, Direction.NORTH);
        Host.use(mc.serverLevel, mc.serverPlayer, POS);
        // Returns the screen the use opened. The cast fails if that screen is not a container
        // screen.
        return (AbstractContainerScreen<?>) mc.f_91080_;
    }

    private static void tick(Minecraft mc, int n) {
        for (int i = 0; i < n; i++) mc.tick();
    }

    private static Slot slot(AbstractContainerScreen<?> s, int i) {
        return s.m_6262_().m_38853_(i);
    }

    /** Clicks slot i through the screen, with the given stack carried on both sides (null: none). */
    private static void click(Minecraft mc, AbstractContainerScreen<?> s, int i, ItemStack carried, int left, int top) {
        // The server menu gets the stack and the client menu gets a copy, so the two sides never
        // share one stack. The click lands 8 pixels in from the slot's corner, offset by the panel
        // origin.
        if (carried != null) {
            mc.serverPlayer.f_36096_.m_142503_(carried);
            s.m_6262_().m_142503_(carried.m_41777_());
        }
        s.m_6375_(left + slot(s, i).f_40220_ + 8, top + slot(s, i).f_40221_ + 8, 0);
    }

    private static int gridIndex(AbstractContainerScreen<?> s, Item item) {
        // Only the grid slots 11..38 are searched. The result is -1 when the item is not on the
        // visible page.
        for (int i = 11; i < 39; i++) if (slot(s, i).m_7993_().m_41720_() == item) return i;
        return -1;
    }

    private static ItemStack dye(DyeColor c, int n) {
        return new ItemStack(DyeItem.m_41082_(c), n);
    }

    private static void load(net.minecraft.world.level.block.entity.BlockEntity be, String key, int v) {
        // Saves the full tag, overwrites one integer key and loads it back, so every other saved
        // value keeps its current value.
        CompoundTag tag = be.m_187480_();
        tag.m_128405_(key, v);
        be.m_142466_(tag);
    }

    private static DecobenchTileEntity bench(Minecraft mc) {
        return (DecobenchTileEntity) mc.serverLevel.m_7702_(POS);
    }

    private static DecomposerTileEntity decomposer(Minecraft mc) {
        return (DecomposerTileEntity) mc.serverLevel.m_7702_(POS);
    }

    @Test
    void benchCraftsFromScreenClicks() {
        Minecraft mc = Host.world();
        AbstractContainerScreen<?> s = open(mc, "decobench");
        assertInstanceOf(DecobenchScreen.class, s);
        assertInstanceOf(DecobenchContainer.class, mc.serverPlayer.f_36096_);
        DecobenchContainer menu = (DecobenchContainer) s.m_6262_();
        // Three orange dyes become red 18, green 9 and blue 3 within 30 ticks, which is 6, 3 and 1
        // per dye.
        click(mc, s, 9, dye(DyeColor.ORANGE, 3), BL, BT);
        tick(mc, 30);
        click(mc, s, 9, new ItemStack(Host.item("raw_material")), BL, BT);
        tick(mc, 10);
        assertArrayEquals(new int[] {18, 9, 3, 1}, new int[] {menu.colors[0], menu.colors[1], menu.colors[2], menu.rawMaterial[0]});
        Item chair = Host.item("rocking_chair_oak");
        click(mc, s, gridIndex(s, chair), null, BL, BT);
        // BL + 55, BT + 125 is the craft button. The chair appears only on the 40th tick and costs
        // 16 red, 8 green and 1 material, which leaves 18 - 16 = 2, 9 - 8 = 1 and blue at 3.
        s.m_6375_(BL + 55, BT + 125, 0);
        tick(mc, 39);
        assertTrue(slot(s, 10).m_7993_().m_41619_());
        tick(mc, 1);
        assertEquals(chair, slot(s, 10).m_7993_().m_41720_());
        assertArrayEquals(new int[] {2, 1, 3, 0, 0}, new int[] {menu.colors[0], menu.colors[1], menu.colors[2], menu.rawMaterial[0], menu.crafting[0]});
    }

    @Test
    void benchScreenShowsStoresTooltipsAndCloses() {
        Minecraft mc = Host.world();
        AbstractContainerScreen<?> s = open(mc, "decobench");
        DecobenchTileEntity be = bench(mc);
        load(be, "color_red", 128);
        load(be, "color_green", 128);
        load(be, "raw_material", 5);
        Item chair = Host.item("rocking_chair_oak");
        // The pending item and the craft flag are set before rendering, so the render includes the
        // crafting progress fill at BT + 123.
        be.setPendingCrafting(new ItemStack(chair));
        be.setCraft(1);
        tick(mc, 20);
        Slot entry = slot(s, gridIndex(s, chair));
        GuiGraphics g = new GuiGraphics();
        // Hovering the chair entry draws the three store bars. Red and green, both at 128, reach
        // from BT + 67 to BT + 79, while blue at 0 has zero height at BT + 79.
        s.m_88315_(g, BL + entry.f_40220_ + 4, BT + entry.f_40221_ + 4, 0f);
        assertTrue(g.fills.contains(new GuiGraphics.Fill(BL + 9, BT + 67, BL + 18, BT + 79, 0xFFFF0000)));
        assertTrue(g.fills.contains(new GuiGraphics.Fill(BL + 18, BT + 67, BL + 27, BT + 79, 0xFF00FF00)));
        assertTrue(g.fills.contains(new GuiGraphics.Fill(BL + 27, BT + 79, BL + 36, BT + 79, 0xFF0000FF)));
        assertTrue(g.fills.contains(new GuiGraphics.Fill(BL + 104, BT + 123, BL + 134, BT + 128, 0xFFFFFF00)));
        assertTrue(g.texts.stream().anyMatch(t -> t.text().equals("5")));
        // The entry's tooltip lists the chair's cost: 16 red, 8 green, 0 blue and 1 material.
        assertEquals(List.of("block.decocraft.rocking_chair_oak", "", "§cR§2G§9B§r: §c16§r §28§r §90§r", "Materials: 1"), g.tooltips.get(0));
        g = new GuiGraphics();
        // Hovering the bars at BL + 10, BT + 60 shows each colour's stored amount instead.
        s.m_88315_(g, BL + 10, BT + 60, 0f);
        assertEquals(List.of("§cRed§r: §c128§r", "§2Green§r: §2128§r", "§9Blue§r: §90§r"), g.tooltips.get(0));
        // BL + 193, BT + 8 closes the screen, and the server player's open menu goes back to
        // f_36095_.
        s.m_6375_(BL + 193, BT + 8, 0);
        assertNull(mc.f_91080_);
        assertSame(mc.serverPlayer.f_36095_, mc.serverPlayer.f_36096_);
    }

    @Test
    void dyesAndMaterialStayWithinLimits() {
        Minecraft mc = Host.world();
        open(mc, "decobench");
        DecobenchTileEntity be = bench(mc);
        // Dyes are taken one per ten ticks. With two red dyes, nothing is added after 9 ticks, 12
        // red after the 10th, and one dye is left.
        be.getInput().m_6836_(0, dye(DyeColor.RED, 2));
        tick(mc, 9);
        assertEquals(0, be.getColorRed());
        tick(mc, 1);
        assertEquals(12, be.getColorRed());
        assertEquals(1, be.getInput().m_8020_(0).m_41613_());
        // At 250 red another red dye is not taken, since adding 12 would exceed the limit. A light
        // gray dye adds 1 to each colour and is taken, giving 251.
        load(be, "color_red", 250);
        tick(mc, 10);
        assertEquals(250, be.getColorRed());
        assertEquals(1, be.getInput().m_8020_(0).m_41613_());
        be.getInput().m_6836_(0, dye(DyeColor.LIGHT_GRAY, 1));
        tick(mc, 10);
        assertArrayEquals(new int[] {251, 1, 1}, new int[] {be.getColorRed(), be.getColorGreen(), be.getColorBlue()});
        // Raw material stops at 128: starting from 127, only one of two items is taken in 20
        // ticks.
        load(be, "raw_material", 127);
        be.getInput().m_6836_(0, new ItemStack(Host.item("raw_material"), 2));
        tick(mc, 20);
        assertEquals(128, be.getRawMaterial());
        assertEquals(1, be.getInput().m_8020_(0).m_41613_());
    }

    @Test
    void craftFlagClearsWithoutEnoughOrAFullResult() {
        Minecraft mc = Host.world();
        AbstractContainerScreen<?> s = open(mc, "decobench");
        DecobenchTileEntity be = bench(mc);
        be.setPendingCrafting(new ItemStack(Host.item("rocking_chair_oak")));
        load(be, "color_red", 15);
        load(be, "color_green", 8);
        load(be, "raw_material", 1);
        // Each round presses the button, which sets the craft flag to 1, and ticks once;
        // afterwards craft, crafting and the timer are all 0. Round 0 lacks red (15 < 16), round 1
        // lacks material (0 < 1), and round 2 has enough, but a washer already sits in the result
        // slot and stays there.
        for (int c = 0; c < 3; c++) {
            if (c == 1) load(be, "color_red", 16);
            if (c == 1) load(be, "raw_material", 0);
            if (c == 2) load(be, "raw_material", 1);
            if (c == 2) be.setResult(new ItemStack(Host.item("washer")));
            s.m_6375_(BL + 55, BT + 125, 0);
            assertEquals(1, be.getCraft());
            tick(mc, 1);
            assertEquals(0, be.getCraft());
            assertEquals(0, ((DecobenchContainer) s.m_6262_()).crafting[0]);
            assertEquals(0, be.getCraftingTimer());
        }
        assertEquals(Host.item("washer"), be.getResult().m_8020_(0).m_41720_());
    }

    @Test
    void tabsWrapAndSearchFilters() {
        Minecraft mc = Host.world();
        AbstractContainerScreen<?> s = open(mc, "decobench");
        DecobenchContainer server = (DecobenchContainer) mc.serverPlayer.f_36096_;
        DecobenchContainer other = new DecobenchContainer(2, mc.serverPlayer.m_150109_());
        String[] shown = new String[1];
        // Renders the screen and keeps the last text drawn, which the checks below treat as the
        // current tab label.
        Runnable render = () -> {
            GuiGraphics g = new GuiGraphics();
            s.m_88315_(g, 0, 0, 0f);
            shown[0] = g.texts.get(g.texts.size() - 1).text();
        };
        // The arrow at x 52 gives Wall_decor with only the cuckoo clock. The arrow at x 179 then
        // steps from Wall_decor to All and on to Bathroom, so the tabs wrap around.
        s.m_6375_(BL + 52, BT + 25, 0);
        render.run();
        assertEquals("Wall_decor", shown[0]);
        assertEquals(List.of(Host.item("cuckoo_clock")), server.items.stream().map(ItemStack::m_41720_).toList());
        s.m_6375_(BL + 179, BT + 25, 0);
        render.run();
        assertEquals("All", shown[0]);
        assertEquals(13, server.items.size());
        s.m_6375_(BL + 179, BT + 25, 0);
        render.run();
        assertEquals("Bathroom", shown[0]);
        // BL + 193, BT + 26 toggles search. Typing "chair" filters the server list down to the
        // rocking chair, which fills slot 11 and leaves slot 12 empty.
        s.m_6375_(BL + 193, BT + 26, 0);
        render.run();
        for (char c : "chair".toCharArray()) s.m_5534_(c, 0);
        assertEquals(List.of(Host.item("rocking_chair_oak")), server.items.stream().map(ItemStack::m_41720_).toList());
        assertEquals(Host.item("rocking_chair_oak"), slot(s, 11).m_7993_().m_41720_());
        assertTrue(slot(s, 12).m_7993_().m_41619_());
        // another bench's grid keeps its own list
        assertEquals(13, other.items.size());
        assertFalse(other.m_38853_(12).m_7993_().m_41619_());
        // Toggling search off restores the Bathroom label and the full list of 13.
        s.m_6375_(BL + 193, BT + 26, 0);
        render.run();
        assertEquals("Bathroom", shown[0]);
        assertEquals(13, server.items.size());
    }

    @Test
    void gridScrollsWithinItsRange() {
        Minecraft mc = Host.world();
        AbstractContainerScreen<?> s = open(mc, "decobench");
        DecobenchContainer client = (DecobenchContainer) s.m_6262_();
        DecobenchContainer server = (DecobenchContainer) mc.serverPlayer.f_36096_;
        server.scrollTo(1f);
        // With 13 items, fewer than the 28 grid slots, scrolling to the end still leaves the first
        // item in slot 11, and the wheel reports no scroll.
        assertSame(server.items.get(0).m_41720_(), slot(s, 11).m_7993_().m_41720_());
        assertFalse(s.m_6050_(0, 0, -1));
        // holding the up arrow with fewer rows than the grid leaves the cursor at the top
        s.m_6375_(BL + 189, BT + 43, 0);
        mc.tick();
        s.m_6348_(BL + 189, BT + 43, 0);
        GuiGraphics g = new GuiGraphics();
        s.m_88315_(g, 0, 0, 0f);
        // The scroll cursor, drawn from u 247, v 49, stays at BT + 48.
        assertTrue(g.blits.stream().anyMatch(b -> b.u() == 247 && b.v() == 49 && b.y() == BT + 48));
        // Adding 27 stacks with counts 13..39 gives 40 items. The offsets asserted below show rows
        // of 7: 40 items make 6 rows with 4 visible, so the end is 2 rows (14 items) in and
        // halfway is 1 row (7 items).
        for (int i = 13; i < 40; i++) {
            server.items.add(new ItemStack(Items.f_42329_, i));
            client.items.add(new ItemStack(Items.STICK, i));
        }
        server.scrollTo(0.5f);
        assertSame(server.items.get(7).m_41720_(), server.m_38853_(11).m_7993_().m_41720_());
        server.scrollTo(1f);
        assertEquals(14, server.m_38853_(11).m_7993_().m_41613_());
        // At the end, slots 11..36 show counts 14..39 and slot 37 is empty.
        assertEquals(39, server.m_38853_(36).m_7993_().m_41613_());
        assertTrue(server.m_38853_(37).m_7993_().m_41619_());
        server.scrollTo(0f);
        assertTrue(s.m_6050_(0, 0, -2));
        // Client slot 11 holds the server's stack of 14, not the client's own stick list, so the
        // grid shows the server's items.
        assertEquals(new ItemStack(Items.f_42329_, 14).toString(), slot(s, 11).m_7993_().toString());
        // Holding the up arrow for a tick moves up one row, from offset 14 back to 7.
        s.m_6375_(BL + 189, BT + 43, 0);
        mc.tick();
        s.m_6348_(BL + 189, BT + 43, 0);
        mc.tick();
        assertSame(server.items.get(7).m_41720_(), slot(s, 11).m_7993_().m_41720_());
    }

    @Test
    void decomposerDecomposesFromScreenClicks() {
        Minecraft mc = Host.world();
        AbstractContainerScreen<?> s = open(mc, "decomposer");
        assertInstanceOf(DecomposerScreen.class, s);
        assertInstanceOf(DecomposerContainer.class, mc.serverPlayer.f_36096_);
        DecomposerContainer menu = (DecomposerContainer) s.m_6262_();
        // Coal goes into slot 11 and the bed into slot 9. After 11 ticks the coal has become 1600
        // fuel and slot 11 is empty.
        click(mc, s, 11, new ItemStack(Items.COAL), DL, DT);
        click(mc, s, 9, new ItemStack(Host.item("medieval_high_canopy_bed_queen_red")), DL, DT);
        tick(mc, 11);
        assertEquals(1600, menu.fuel[0]);
        assertTrue(slot(s, 11).m_7993_().m_41619_());
        // DL + 75, DT + 90 starts decomposing. After 20 of 40 ticks, partial-width blits are drawn
        // at DL + 45, DT + 39 and DL + 36, DT + 87.
        s.m_6375_(DL + 75, DT + 90, 0);
        tick(mc, 20);
        GuiGraphics g = new GuiGraphics();
        s.m_88315_(g, 0, 0, 0f);
        assertTrue(g.blits.stream().anyMatch(b -> b.x() == DL + 45 && b.y() == DT + 39 && b.width() == 9));
        assertTrue(g.blits.stream().anyMatch(b -> b.x() == DL + 36 && b.y() == DT + 87 && b.width() == 3));
        // The output appears only on tick 40: two raw materials from the bed, with the input
        // emptied.
        tick(mc, 19);
        assertTrue(slot(s, 10).m_7993_().m_41619_());
        tick(mc, 1);
        assertEquals(new ItemStack(Host.item("raw_material"), 2).toString(), slot(s, 10).m_7993_().toString());
        assertTrue(slot(s, 9).m_7993_().m_41619_());
        // DL + 98, DT + 8 closes the screen.
        s.m_6375_(DL + 98, DT + 8, 0);
        assertNull(mc.f_91080_);
        assertSame(mc.serverPlayer.f_36095_, mc.serverPlayer.f_36096_);
    }

    @Test
    void decomposerTakesIngredientsByCount() {
        Minecraft mc = Host.world();
        open(mc, "decomposer");
        AbstractContainerMenu menu = mc.serverPlayer.f_36096_;
        Slot input = menu.m_38853_(9);
        assertTrue(input.m_5857_(new ItemStack(Items.f_42329_)));
        assertTrue(input.m_5857_(new ItemStack(Items.f_42594_)));
        assertTrue(input.m_5857_(new ItemStack(Host.item("washer"))));
        assertFalse(input.m_5857_(new ItemStack(Items.STICK)));
        DecomposerTileEntity be = decomposer(mc);
        be.getFuel().m_6836_(0, new ItemStack(Items.COAL));
        tick(mc, 11);
        ((DecomposerContainer) menu).craft(1);
        be.getInput().m_6836_(0, new ItemStack(Items.f_42329_, 15));
        tick(mc, 50);
        assertTrue(be.getResult().m_8020_(0).m_41619_());
        be.getInput().m_6836_(0, new ItemStack(Items.f_42329_, 17));
        tick(mc, 40);
        assertEquals(1, be.getResult().m_8020_(0).m_41613_());
        assertEquals(1, be.getInput().m_8020_(0).m_41613_());
        be.getInput().m_6836_(0, new ItemStack(Items.f_42594_, 8));
        tick(mc, 40);
        assertEquals(2, be.getResult().m_8020_(0).m_41613_());
        assertTrue(be.getInput().m_8020_(0).m_41619_());
    }

    @Test
    void fuelIsRefusedPast16000() {
        Minecraft mc = Host.world();
        open(mc, "decomposer");
        DecomposerTileEntity be = decomposer(mc);
        be.getFuel().m_6836_(0, new ItemStack(Items.LAVA_BUCKET));
        tick(mc, 11);
        assertEquals(20000, be.getCurrentFuel());
        assertEquals(Items.BUCKET, be.getFuel().m_8020_(0).m_41720_());
        // Fuel may reach but not pass 16000. From 14400 one coal gives 14400 + 1600 = 16000, and a
        // second coal would make 17600, so it is kept.
        load(be, "current_fuel", 14400);
        tick(mc, 11);
        // the bucket does not burn, so it is kept
        assertEquals(Items.BUCKET, be.getFuel().m_8020_(0).m_41720_());
        be.getFuel().m_6836_(0, new ItemStack(Items.COAL, 2));
        tick(mc, 11);
        assertEquals(16000, be.getCurrentFuel());
        tick(mc, 11);
        assertEquals(16000, be.getCurrentFuel());
        assertEquals(1, be.getFuel().m_8020_(0).m_41613_());
    }

    @Test
    void benchAndDecomposerKeepStateThroughSaveAndLoad() {
        Minecraft mc = Host.world();
        open(mc, "decobench");
        DecobenchTileEntity bench = bench(mc);
        load(bench, "raw_material", 3);
        bench.getInput().m_6836_(0, dye(DyeColor.ORANGE, 4));
        bench.setResult(new ItemStack(Host.item("cuckoo_clock")));
        tick(mc, 30);
        bench.setPendingCrafting(new ItemStack(Host.item("cuckoo_clock")));
        bench.setCraft(1);
        tick(mc, 5);
        // A fresh tile entity loaded from the tag must show colours 18/9/3 (one of the four dyes
        // is left), material 3, craft 1, timer 5 and both stacks. Saving it again must give the
        // same tag.
        CompoundTag tag = bench.m_187480_();
        DecobenchTileEntity b2 = new DecobenchTileEntity(POS, bench.m_58900_());
        b2.m_142466_(tag);
        assertArrayEquals(new int[] {18, 9, 3, 3, 1, 5, 1, 1}, new int[] {b2.getColorRed(), b2.getColorGreen(), b2.getColorBlue(),
                b2.getRawMaterial(), b2.getCraft(), b2.getCraftingTimer(), b2.getInput().m_8020_(0).m_41613_(), b2.getResult().m_8020_(0).m_41613_()});
        assertEquals(tag.toString(), b2.m_187480_().toString());

        mc = Host.world();
        open(mc, "decomposer");
        DecomposerTileEntity dec = decomposer(mc);
        dec.getFuel().m_6836_(0, new ItemStack(Items.LAVA_BUCKET));
        dec.getInput().m_6836_(0, new ItemStack(Items.f_42594_, 20));
        dec.setCraft(1);
        tick(mc, 55);
        tag = dec.m_187480_();
        DecomposerTileEntity d2 = new DecomposerTileEntity(POS, dec.m_58900_());
        d2.m_142466_(tag);
        // f_42594_ is taken 8 at a time, so 20 - 8 = 12 remain after one result. The timer and the
        // fuel, 20000 - 450, must also survive the reload.
        assertArrayEquals(new int[] {1, 5, 20000 - 450, 12, 1}, new int[] {d2.getCraft(), d2.getCraftingTimer(),
                d2.getCurrentFuel(), d2.getInput().m_8020_(0).m_41613_(), d2.getResult().m_8020_(0).m_41613_()});
        assertEquals(Items.BUCKET, d2.getFuel().m_8020_(0).m_41720_());
    }
}
