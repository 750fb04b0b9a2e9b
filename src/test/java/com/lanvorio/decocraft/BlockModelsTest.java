/*
 * Bakes the mod's block models through ModelManager.bakeBlock and checks the resulting quads
 * corner by corner. bake builds a state of the named block with a FACING value and returns that
 * state's quads; check unpacks one quad's vertex ints into position and sprite coordinates and
 * compares them with expected numbers. Each test first calls Host.world() so registries, sprites
 * and models are loaded before any lookup. The cases cover face order and count, root nodes,
 * element rotation, flipped V, blockstate rotation, loader scale and errors, and the loader's
 * manager after a reload.
 */
package com.lanvorio.decocraft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvorio.decocraft.common.properties.DecoProperty;
import com.lanvorio.decocraft.models.bbmodel.BlockbenchLoader;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class BlockModelsTest {

    private static List<BakedQuad> bake(String decoref, Direction facing) {
        return ModelManager.bakeBlock(Host.block(decoref).m_49966_().m_61124_(DecoProperty.FACING, facing)).getQuads();
    }

    /** Checks the facing and the 4 corners, each given as x, y, z and u, v in 0..16 of the quad's sprite. */
    private static void check(BakedQuad q, Direction d, float... e) {
        int[] v = q.m_111303_();
        TextureAtlasSprite s = q.m_173410_();
        for (int i = 0; i < 4; i++) {
            float[] got = new float[5];
            // Each corner takes eight ints: offsets 0 to 2 hold x, y, z, and offsets 4 and 5 hold
            // u and v, so offset 3 is skipped. For corner 2, k = 3 reads index 2 * 8 + 4 = 20.
            for (int k = 0; k < 5; k++) got[k] = Float.intBitsToFloat(v[i * 8 + (k < 3 ? k : k + 1)]);
            // Expected u and v pass through the sprite's m_118367_ and m_118393_ before the
            // compare, while positions are compared as given, all within 1e-5.
            assertArrayEquals(new float[] {e[i * 5], e[i * 5 + 1], e[i * 5 + 2], s.m_118367_(e[i * 5 + 3]), s.m_118393_(e[i * 5 + 4])}, got, 1e-5f, "corner " + i);
        }
        assertEquals(d, q.m_111306_());
    }

    @Test
    void bakesEveryCatalogueBlockWithOneQuadPerFace() {
        Minecraft mc = Host.world();
        ForgeRegistries.BLOCKS.getEntries().forEach((id, block) -> {
            // Every block in the decocraft namespace must bake to at least one quad, and its id is
            // the failure message.
            if (id.m_135827_().equals("decocraft")) assertFalse(ModelManager.bakeBlock(block.m_49966_()).getQuads().isEmpty(), id.toString());
        });
        List<BakedQuad> quads = bake("washer", Direction.NORTH);
        List<Direction> sides = List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN);
        // The washer gives twelve quads in two runs of six, each run in the order north, east,
        // south, west, up, down.
        assertEquals(List.of(sides, sides), List.of(quads.subList(0, 6).stream().map(BakedQuad::m_111306_).toList(),
                quads.subList(6, 12).stream().map(BakedQuad::m_111306_).toList()));
        assertEquals(12, quads.size());
        assertSame(mc.m_91258_(InventoryMenu.f_39692_).apply(new ResourceLocation("decocraft", "block/washer")), quads.get(0).m_173410_());
        // The north face sits 1 px in, at z 0.0625, and spans the full 16 by 16 of the sprite.
        check(quads.get(0), Direction.NORTH, 1, 1, 0.0625f, 0, 0, 1, 0, 0.0625f, 0, 16, 0, 0, 0.0625f, 16, 16, 0, 1, 0.0625f, 16, 0);
        // The up face runs from z 0.0625 to 1, which is 15 px deep, so its v reaches 15 rather
        // than 16.
        check(quads.get(4), Direction.UP, 0, 1, 0.0625f, 0, 0, 0, 1, 1, 0, 15, 1, 1, 1, 16, 15, 1, 1, 0.0625f, 16, 0);
    }

    @Test
    void rootNodeShiftsTheModelAndMakesNoQuad() {
        Host.world();
        List<BakedQuad> quads = bake("medieval_high_canopy_bed_queen_red", Direction.NORTH);
        // None of the 48 quads belongs to the root node; its only effect is the shift seen here, a
        // north face at z 0.5 that is 6 px high, with v up to 6.
        assertEquals(48, quads.size());
        check(quads.get(0), Direction.NORTH, 1, 0.375f, 0.5f, 0, 0, 1, 0, 0.5f, 0, 6, 0, 0, 0.5f, 16, 6, 0, 0.375f, 0.5f, 16, 0);
    }

    @Test
    void rotatedElementTurnsAboutItsOrigin() {
        Host.world();
        // a and c add up to 1. The x and z values off the 1/16 grid show the turn, while y stays
        // at 0.5 and 0.5625.
        float a = 0.635299f, b = 0.173359f, c = 0.364701f;
        check(bake("rocking_chair_oak", Direction.NORTH).get(36), Direction.NORTH,
                a, 0.5625f, b, 0, 0, a, 0.5f, b, 0, 1, b, 0.5f, c, 8, 1, b, 0.5625f, c, 8, 0);
    }

    @Test
    void flipVShiftsTheUvCorners() {
        Host.world();
        // Against the washer's face, each corner's v is swapped between 0 and 16; the face is 14
        // px wide, from x 0.9375 to 0.0625, so u ends at 14.
        check(bake("atm.00", Direction.NORTH).get(0), Direction.NORTH,
                0.9375f, 1, 0.1875f, 0, 16, 0.9375f, 0, 0.1875f, 0, 0, 0.0625f, 0, 0.1875f, 14, 0, 0.0625f, 1, 0.1875f, 14, 16);
    }

    @Test
    void blockstateRotationTurnsTheFaceAndItsFacing() {
        Host.world();
        // Facing east moves the washer's north face from z 0.0625 to x 0.9375, and the quad's own
        // facing becomes EAST.
        check(bake("washer", Direction.EAST).get(0), Direction.EAST,
                0.9375f, 1, 1, 0, 0, 0.9375f, 0, 1, 0, 16, 0.9375f, 0, 0, 16, 16, 0.9375f, 1, 0, 16, 0);
    }

    @Test
    void loaderReadsScaleAndFailsWithItsOwnMessages() {
        Minecraft mc = Host.world();
        JsonObject json = JsonParser.parseString("{\"model\":\"decocraft:models/bbmodel/washer.bbmodel\",\"scale\":2,\"material\":\"decocraft:block/washer\"}").getAsJsonObject();
        // Baked with a sprite lookup through the client's atlas function and no extra rotation;
        // the other arguments are null.
        BakedModel model = BlockbenchLoader.INSTANCE.read(json, null).bake(null, null, m -> mc.m_91258_(m.m_119200_()).apply(m.m_119193_()), new BlockModelRotation(0, 0), null);
        // Scale 2 doubles x and z about 0.5 and y from 0: x 1 becomes 0.5 + 0.5 * 2 = 1.5, x 0
        // becomes -0.5, and z 0.0625 becomes 0.5 + (0.0625 - 0.5) * 2 = -0.375.
        check(model.getQuads().get(0), Direction.NORTH, 1.5f, 2, -0.375f, 0, 0, 1.5f, 0, -0.375f, 0, 16, -0.5f, 0, -0.375f, 16, 16, -0.5f, 2, -0.375f, 16, 0);
        assertEquals("Blockbench Loader requires a 'model' key that points to a valid .BBModel.",
                assertThrows(RuntimeException.class, () -> BlockbenchLoader.INSTANCE.read(new JsonObject(), null)).getMessage());
        // The json is reused only after the bake, and only its model path is swapped, so this
        // failure comes from the missing file rather than a missing key.
        json.addProperty("model", "decocraft:models/bbmodel/missing.bbmodel");
        assertEquals("Could not find BBModel", assertThrows(RuntimeException.class, () -> BlockbenchLoader.INSTANCE.read(json, null)).getMessage());
    }

    @Test
    void reloadHandsTheLoaderTheNewManager() throws Exception {
        Minecraft mc = Host.world();
        // The private manager field is read by reflection; after reloadResources it must be the
        // same object that mc.m_91098_() returns.
        Field manager = BlockbenchLoader.class.getDeclaredField("manager");
        manager.setAccessible(true);
        mc.reloadResources();
        assertSame(mc.m_91098_(), manager.get(BlockbenchLoader.INSTANCE));
    }
}
