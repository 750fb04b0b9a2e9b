/*
 * Checks what loading the mod leaves behind: the registry contents for blocks, items, block entity
 * types, entities, menus, particles, sounds and creative tabs; the client-side render types,
 * screens, geometry loader and particle providers; and the text Launcher.print writes. Further
 * tests read catalogue entries directly from ModuleBlocks.DECOBLOCKS, check the error for a
 * missing model file, check where resources are read from, and run BBModelLoader.main. own and
 * blocksOf turn registry contents into sets of plain names so they can be compared with literal
 * sets. Every test except the last starts from Host.world().
 */
package com.lanvorio.decocraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvorio.decocraft.common.ModuleBlocks;
import com.lanvorio.decocraft.common.blocks.DecocraftBlock;
import com.lanvorio.decocraft.models.bbmodel.BBModelLoader;
import com.lanvorio.decocraft.utils.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.model.geometry.GeometryLoaderManager;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

/**
 * The mod as the host loads it, from the classes folder (the test phase) and from the packaged jar
 * (the package phase runs this class again over the jar).
 */
class ModLoadingTest {

    /**
     * Only decocraft keys are kept, each reduced to its m_135815_ part; the TreeSet keeps failure
     * output sorted.
     */
    private static Set<String> own(IForgeRegistry<?> registry) {
        return registry.getEntries().keySet().stream().filter(k -> k.m_135827_().equals("decocraft"))
                .map(ResourceLocation::m_135815_).collect(Collectors.toCollection(TreeSet::new));
    }

    @Test
    void loadsTheCatalogueAndRegistersEverything() {
        Minecraft minecraft = Host.world();
        // These thirteen names have both a block and an item, the same count BlocksTest finds
        // among the DecoBlockItems.
        Set<String> visible = Set.of("decobench", "decomposer", "rocking_chair_oak", "medieval_high_canopy_bed_queen_red", "washer",
                "stained_glass_table_lamp_popsicle", "wooden_table_oak", "atm.00", "cuckoo_clock", "doorbell", "candle", "fireplace", "rubber_duck");
        Set<String> blocks = new TreeSet<>(visible);
        // These blocks have no item of their own: the lamp's on block, the round table, the later
        // atm frames and fake_block, making 18 blocks in all.
        blocks.addAll(List.of("stained_glass_table_lamp_popsicle_on", "wooden_table_oak_round", "atm.01", "atm.02", "fake_block"));
        assertEquals(blocks, own(ForgeRegistries.BLOCKS));
        Set<String> items = new TreeSet<>(visible);
        // These two items have no block, making 15 items in all.
        items.addAll(List.of("raw_material", "tool_modelswitch"));
        assertEquals(items, own(ForgeRegistries.ITEMS));
        // Each block entity type must accept exactly these blocks, compared as unordered sets.
        assertEquals(Set.of("atm.00", "atm.01", "atm.02", "cuckoo_clock"), blocksOf("decocraft"));
        assertEquals(Set.of("washer"), blocksOf("decocraft_animated"));
        assertEquals(Set.of("decobench"), blocksOf("decocraft_decobench"));
        assertEquals(Set.of("decomposer"), blocksOf("decocraft_decomposer"));
        assertEquals(Set.of("seat"), own(ForgeRegistries.ENTITY_TYPES));
        assertEquals(Set.of("decobench", "decomposer"), own(ForgeRegistries.MENU_TYPES));
        assertEquals(Set.of("smoke_normal", "smoke_small", "flame_normal", "flame_small", "falling_water_random"), own(ForgeRegistries.PARTICLE_TYPES));
        assertEquals(Set.of("doorbell"), own(ForgeRegistries.SOUND_EVENTS));

        // one tab per group, registered in key order
        List<String> tabs = ForgeRegistries.CREATIVE_MODE_TABS.getEntries().keySet().stream().map(ResourceLocation::m_135815_).toList();
        assertEquals(tabs.stream().sorted().toList(), tabs);
        assertEquals(21, tabs.size());
        CreativeModeTab crafting = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("decocraft", "crafting"));
        // The crafting tab holds these items in this order, with the decobench item as its icon.
        assertEquals(List.of("decocraft:decobench", "decocraft:decomposer", "decocraft:raw_material", "decocraft:tool_modelswitch"),
                crafting.m_261235_().stream().map(s -> s.m_41720_().toString()).toList());
        assertEquals(Host.item("decobench"), crafting.m_40787_().m_41720_());
        // the tech tab's icon names "atm", which the flipbook registers as atm.00
        ItemStack techIcon = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("decocraft", "tech")).m_40787_();
        assertEquals(Items.f_42200_, techIcon.m_41720_());

        // the client side
        assertEquals(RenderType.m_110466_(), ItemBlockRenderTypes.m_109282_(Host.block("washer").m_49966_()));
        assertEquals(RenderType.m_110466_(), ItemBlockRenderTypes.m_109282_(Host.block("stained_glass_table_lamp_popsicle").m_49966_()));
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.m_109282_(Host.block("wooden_table_oak").m_49966_()));
        assertTrue(MenuScreens.SCREENS.containsKey(ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("decocraft", "decobench"))));
        assertTrue(MenuScreens.SCREENS.containsKey(ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("decocraft", "decomposer"))));
        assertTrue(GeometryLoaderManager.LOADERS.containsKey(new ResourceLocation("decocraft", "bbmodel")));
        // All five of the mod's particle types must have a provider in mc.f_91061_.
        assertEquals(5, minecraft.f_91061_.providers().keySet().stream().filter(t -> own(ForgeRegistries.PARTICLE_TYPES).contains(
                ForgeRegistries.PARTICLE_TYPES.getKey(t).m_135815_())).count());

        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Launcher.print(new PrintStream(printed));
        // The output must contain the animated type's line listing the washer; the whole output is
        // the failure message.
        assertTrue(printed.toString().contains("decocraft:decocraft_animated -> [decocraft:washer]"), printed.toString());
    }

    private static Set<String> blocksOf(String blockEntityType) {
        // Looks up decocraft:<blockEntityType> and maps each of its valid blocks back to its
        // registry name.
        return ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("decocraft", blockEntityType)).validBlocks().stream()
                .map(b -> ForgeRegistries.BLOCKS.getKey(b).m_135815_()).collect(Collectors.toSet());
    }

    @Test
    void aFlipbookBecomesOneBlockPerFrameWithOnlyTheFirstShown() {
        Host.world();
        for (int i = 0; i < 3; i++) {
            DecocraftBlock frame = (DecocraftBlock) ModuleBlocks.DECOBLOCKS.get("atm.0" + i);
            // Each frame keeps its own name as material, shares the model atm and is hidden unless
            // it is the first; no block is stored under the bare name atm.
            assertEquals("atm.0" + i, frame.meta.material);
            assertEquals("atm", frame.meta.model);
            assertEquals(i != 0, frame.meta.hidden);
        }
        assertNull(ModuleBlocks.DECOBLOCKS.get("atm"));
    }

    @Test
    void decorefFallsBackToMaterialAndShapeToDecoref() {
        Host.world();
        DecocraftBlock candle = (DecocraftBlock) ModuleBlocks.DECOBLOCKS.get("candle");
        assertEquals("candle", candle.meta.decoref);
        assertEquals("candle", candle.meta.shape);
    }

    @Test
    void aBoundingBoxEntryGivesTheShapeItNames() {
        Host.world();
        DecocraftBlock bed = (DecocraftBlock) ModuleBlocks.DECOBLOCKS.get("medieval_high_canopy_bed_queen_red");
        // the bounding box -8..8, 0..12, -8..24 px, centred on x and z
        assertEquals(new AABB(0, 0, 0, 1, 0.75, 2), bed.getShape()[0].m_83215_());
    }

    @Test
    void aModelFileThatIsNotThereStopsLoading() {
        Host.world();
        // openZip gives null when the mod runs from the classes folder, so the missing file must
        // fail with the same message in both layouts.
        DecoException e = assertThrows(DecoException.class, () -> JsonParser.parseModel("assets/decocraft/models/bbmodel/missing.bbmodel", JsonParser.openZip()));
        assertEquals("Decocraft Exception: Directory not found: assets/decocraft/models/bbmodel/missing.bbmodel", e.getMessage());
    }

    @Test
    void resourcesAreReadFromTheModFileInItsLayout() throws Exception {
        Host.world();
        // The class root URL must use the union: scheme in both runs.
        String root = Decocraft.class.getResource("/").toString();
        assertTrue(root.startsWith("union:"), root);
        // The jar run is told apart by the mod.root property ending in .jar; only the folder run's
        // root ends in /%231!/.
        boolean jar = System.getProperty("mod.root").endsWith(".jar");
        assertEquals(jar, !root.endsWith("/%231!/"));
        // try-with-resources accepts the null zip of the folder run and skips closing it.
        try (ZipFile zip = JsonParser.openZip()) {
            assertEquals(jar, zip != null);
        }
        // parseFiles returns the list files named in decocraft.json, in this order.
        assertEquals(List.of("lists/crafting.json", "lists/furniture.json"), List.of(JsonParser.parseFiles("assets/decocraft/decocraft.json")));
    }

    @Test
    void theModelLoaderMainPrintsTheFirstElement() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // main prints to System.out, so the stream is swapped for a buffer and restored in
        // finally, even if main throws.
        System.setOut(new PrintStream(printed));
        try {
            BBModelLoader.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // With no arguments, main prints one line for the model's first element, a cube named
        // base.
        assertEquals("<BBModel - cube: base>", printed.toString().trim());
    }
}
