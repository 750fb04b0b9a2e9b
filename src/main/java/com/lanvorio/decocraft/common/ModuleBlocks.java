/*
 * Builds every Decocraft block from the JSON definitions during the block registry event and fills
 * static lookup tables that other classes read. register runs five steps in a fixed order: gather
 * entries from each file listed in decocraft.json, expand flipbooks into per-frame entries, load
 * each entry's bbmodel and fill in decoref and shape, load bounding-box models, then create and
 * register one block per entry. Expansion must precede model loading so that each frame gets its
 * own key. Bounding boxes load after models, so they overwrite MAT_TO_BB_MODEL entries with the
 * same key, while blocks are built from the separate local matToModel map.
 */
package com.lanvorio.decocraft.common;

import com.lanvorio.decocraft.common.blocks.DecoAnimatedBlock;
import com.lanvorio.decocraft.common.blocks.DecoBedBlock;
import com.lanvorio.decocraft.common.blocks.DecoFakeBlock;
import com.lanvorio.decocraft.common.blocks.DecoSeatBlock;
import com.lanvorio.decocraft.common.blocks.DecobenchBlock;
import com.lanvorio.decocraft.common.blocks.DecocraftBlock;
import com.lanvorio.decocraft.common.blocks.DecomposerBlock;
import com.lanvorio.decocraft.models.bbmodel.BBModel;
import com.lanvorio.decocraft.utils.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@SuppressWarnings({ "checkstyle:HideUtilityClassConstructor", "PMD.UseUtilityClass" })
public class ModuleBlocks {

    // Maps decoref to block. A later entry with the same decoref replaces the earlier block here.
    public static final Map<String, Block> DECOBLOCKS = new HashMap<>();

    // Holds every created block in creation order, hidden and fake_block ones included.
    // ModuleCreativeTabs filters this list per tab.
    public static final List<Block> DECOBLOCKS_TABS = new ArrayList<>();

    // Groups blocks by their tabs string, leaving out hidden and fake_block entries. A null tabs
    // value is accepted as a HashMap key.
    public static final Map<String, List<Block>> BLOCKS_PER_GROUP = new HashMap<>();

    // Filled at the end of registerModels, where each block lands in at most one of these four
    // arrays. They are null until register has run.
    public static Block[] SCRIPT_FLIPBOOK_TE_NEEDED; //TE system for scripted and flipbook blocks
    public static Block[] ANIMATED_TE_NEEDED; //TE system for animated blocks
    public static Block[] DECOBENCH_TE_NEEDED; //TE system for decobench workbench
    public static Block[] DECOMPOSER_TE_NEEDED; //TE system for decomposer block

    // Binds material to its bbmodel
    public static Map<String, BBModel> MAT_TO_BB_MODEL = new HashMap<>();

    // Set by looking up the key "fake_block" in DECOBLOCKS, so it stays null unless some entry's
    // decoref is exactly that string.
    public static Block DECOFAKE;

    public static void register(RegisterEvent event) {
        List<JsonContainer.Entry> models = new ArrayList<>();
        List<JsonContainer.Entry> boundingBoxes = new ArrayList<>();
        Map<String, BBModel> matToModel = new HashMap<>();

        collectModels(models, boundingBoxes);
        registerFlipbooks(models);
        readModels(models, matToModel);
        readBoundingBoxes(boundingBoxes);
        registerModels(models, matToModel, event);
    }

    private static void collectModels(List<JsonContainer.Entry> models, List<JsonContainer.Entry> boundingBoxes) {
        // decocraft.json lists the other JSON files. Each listed path is resolved under
        // assets/decocraft/ and parsed in turn, and its arrays are appended in file order.
        String[] paths = JsonParser.parseFiles("assets/decocraft/decocraft.json");
        for (String path : paths) {
            JsonContainer entries = JsonParser.parseDecocraft("assets/decocraft/" + path);
            models.addAll(Arrays.stream(entries.models).collect(Collectors.toList()));
            boundingBoxes.addAll(Arrays.stream(entries.bounding_boxes).collect(Collectors.toList()));
        }
    }

    private static void registerFlipbooks(List<JsonContainer.Entry> models) {
        List<JsonContainer.Entry> toAdd = new ArrayList<>();
        List<JsonContainer.Entry> toRemove = new ArrayList<>();
        for (JsonContainer.Entry meta : models) {
            // Filter-in & prepare the flipbooks
            if (meta.flipbook != null && meta.flipbook.images >= 2) {
                for (int i = 0; i < meta.flipbook.images; i++) {
                    JsonContainer.Entry entry = new JsonContainer.Entry(meta);
                    // The suffix base is decoref when set, otherwise material, while material
                    // always gets its own suffix. %02d pads to two digits, so frame 10 becomes
                    // .10.
                    entry.decoref = String.format("%s.%02d", meta.decoref != null ? meta.decoref : meta.material, i);
                    entry.material = String.format("%s.%02d", meta.material, i);
                    if (i != 0) {
                        entry.hidden = true;
                    }
                    toAdd.add(entry);
                }
                toRemove.add(meta);
            }
        }
        // Removal and addition wait until after the loop, because changing models while iterating
        // over it would throw ConcurrentModificationException. The frames end up at the tail of
        // the list.
        models.removeAll(toRemove);
        models.addAll(toAdd);
    }

    private static void readModels(List<JsonContainer.Entry> models, Map<String, BBModel> matToModel) {
        ZipFile zipfile = JsonParser.openZip();
        for (JsonContainer.Entry meta : models) {
            BBModel model = JsonParser.parseModel("assets/decocraft/models/bbmodel/" + meta.model + ".bbmodel", zipfile);
            // A missing decoref falls back to material, and a missing shape then falls back to
            // decoref. Flipbook frames keep their suffixed decoref and take it as their shape when
            // none was given.
            if (meta.decoref == null) {
                meta.decoref = meta.material;
            }
            if (meta.shape == null) {
                meta.shape = meta.decoref;
            }
            // Both maps get the same model here. matToModel stays local and feeds registerModels,
            // while the static map can later be overwritten by bounding boxes.
            matToModel.put(meta.decoref, model);
            MAT_TO_BB_MODEL.put(meta.decoref, model);
        }
        JsonParser.closeZip(zipfile);
    }

    private static void readBoundingBoxes(List<JsonContainer.Entry> boundingBoxes) {
        ZipFile zipfile = JsonParser.openZip();
        for (JsonContainer.Entry meta : boundingBoxes) {
            BBModel model = JsonParser.parseModel("assets/decocraft/bounding_boxes/bbmodel/" + meta.model + ".bbmodel", zipfile);
            // The key is decoref, or model when decoref is absent. A key equal to a block's
            // decoref replaces that block's model in MAT_TO_BB_MODEL only.
            MAT_TO_BB_MODEL.put(meta.decoref != null ? meta.decoref : meta.model, model);
        }
        JsonParser.closeZip(zipfile);
    }

    private static void registerModels(List<JsonContainer.Entry> models, Map<String, BBModel> matToModel, RegisterEvent event) {
        List<Block> scriptTeNeeded = new ArrayList<>();
        List<Block> animatedTeNeeded = new ArrayList<>();
        List<Block> decobenchTeNeeded = new ArrayList<>();
        List<Block> decomposerTeNeeded = new ArrayList<>();

        for (JsonContainer.Entry meta : models) {
            BBModel model = matToModel.get(meta.decoref);

            Block block;
            // A null type and any type string not listed below both produce a plain
            // DecocraftBlock.
            if (meta.type != null) {
                // Specialized block types
                switch (meta.type) {
                    case "bed" -> block = new DecoBedBlock(meta, model);
                    case "seat" -> block = new DecoSeatBlock(meta, model);
                    case "animated" -> block = new DecoAnimatedBlock(meta, model);
                    case "fake_block" -> block = new DecoFakeBlock(meta, model);
                    case "decobench" -> block = new DecobenchBlock(meta, model);
                    case "decomposer" -> block = new DecomposerBlock(meta, model);
                    default -> block = new DecocraftBlock(meta, model);
                }
            } else {
                // Default block
                block = new DecocraftBlock(meta, model);
            }
            DECOBLOCKS.put(meta.decoref, block);
            DECOBLOCKS_TABS.add(block);

            // Hidden entries, including every flipbook frame after the first, and fake_block
            // entries stay out of BLOCKS_PER_GROUP but are still registered.
            if (!meta.hidden && !Objects.equals(meta.type, "fake_block")) {
                BLOCKS_PER_GROUP.computeIfAbsent(meta.tabs, k -> new ArrayList<>());
                BLOCKS_PER_GROUP.get(meta.tabs).add(block);
            }

            if (Objects.equals(meta.type, "fake_block")) {
                DECOFAKE = DECOBLOCKS.get("fake_block");
            }

            // Each block gets its own callback for the BLOCKS key and is registered as
            // decocraft:<decoref>.
            event.register(ForgeRegistries.Keys.BLOCKS, helper -> helper.register(new ResourceLocation("decocraft", meta.decoref), block));

            // The checks run in order and the first match wins. A script trigger or more than one
            // image puts the block in the script list even when its type is animated, decobench or
            // decomposer. Every flipbook frame keeps the copied images count, so each frame lands
            // here.
            if ((meta.script != null && meta.script.trigger != null) || meta.flipbook.images > 1) {
                scriptTeNeeded.add(block);
            } else if (Objects.equals(meta.type, "animated")) {
                animatedTeNeeded.add(block);
            } else if (Objects.equals(meta.type, "decobench")) {
				decobenchTeNeeded.add(block);
			} else if (Objects.equals(meta.type, "decomposer")) {
                decomposerTeNeeded.add(block);
            }
        }
        // The lists become arrays only after every entry is processed, and they replace any arrays
        // left by an earlier run.
        SCRIPT_FLIPBOOK_TE_NEEDED = scriptTeNeeded.toArray(new Block[0]);
        ANIMATED_TE_NEEDED = animatedTeNeeded.toArray(new Block[0]);
		DECOBENCH_TE_NEEDED = decobenchTeNeeded.toArray(new Block[0]);
        DECOMPOSER_TE_NEEDED = decomposerTeNeeded.toArray(new Block[0]);
    }

}
