/*
 * Builds a fixed table from short category keys to DecocraftGroup records when the class loads.
 * The static block runs once before SELECT is first read, so anyone reading it sees the map
 * already filled. In every entry the label is "decocraft." followed by the entry's own key, and
 * the icon is a separate name string. The static block writes only SELECT. TABS starts as an empty
 * HashMap and nothing in this class adds to it.
 */
package com.lanvorio.decocraft.common.groups;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.item.CreativeModeTab;

public class GroupSelector {
    /**
     * The key is the short category name, such as "toys". A second put with the same key would
     * replace the earlier group, but every key within each branch is distinct.
     */
    public static final Map<String, DecocraftGroup> SELECT = new HashMap<>();
    public static final Map<String, CreativeModeTab> TABS = new HashMap<>();

    static {
        // Registers 21 groups. HashMap iteration does not follow this insertion order, so anything
        // that lists SELECT in a fixed order must sort it itself.
        if (Objects.equals("decocraft", "decocraft")) {
            SELECT.put("toys", new DecocraftGroup("decocraft.toys", "stuffed_creeper"));
            SELECT.put("crafting", new DecocraftGroup("decocraft.crafting", "decobench"));
            SELECT.put("hobby", new DecocraftGroup("decocraft.hobby", "spinning_wheel"));
            SELECT.put("clutter", new DecocraftGroup("decocraft.clutter", "coin_pile_gold"));
            SELECT.put("comfort", new DecocraftGroup("decocraft.comfort", "rocking_chair_oak"));
            SELECT.put("wall_decor", new DecocraftGroup("decocraft.wall_decor", "empire_strikes_back"));
            SELECT.put("signs", new DecocraftGroup("decocraft.signs", "hanging_apothecary"));
            SELECT.put("seasonal", new DecocraftGroup("decocraft.seasonal", "papel_picado_white"));
            SELECT.put("flags", new DecocraftGroup("decocraft.flags", "mexico"));
            SELECT.put("surface", new DecocraftGroup("decocraft.surface", "wooden_table_oak"));
            SELECT.put("tech", new DecocraftGroup("decocraft.tech", "atm"));
            SELECT.put("storage", new DecocraftGroup("decocraft.storage", "barrel"));
            SELECT.put("lighting", new DecocraftGroup("decocraft.lighting", "stained_glass_table_lamp_popsicle"));
            SELECT.put("bathroom", new DecocraftGroup("decocraft.bathroom", "toilet_white"));
            SELECT.put("kitchen", new DecocraftGroup("decocraft.kitchen", "toaster_silver"));
            SELECT.put("patreon", new DecocraftGroup("decocraft.patreon", "000_dpop_sample"));
            SELECT.put("medieval", new DecocraftGroup("decocraft.medieval", "medieval_high_canopy_bed_queen_red"));
            SELECT.put("shops", new DecocraftGroup("decocraft.shops", "clothes_rack_4"));
            SELECT.put("food", new DecocraftGroup("decocraft.food", "bowl_of_cereal_minecraft"));
            SELECT.put("pets", new DecocraftGroup("decocraft.pets", "cat_tree"));
            SELECT.put("laundry", new DecocraftGroup("decocraft.laundry", "washer"));
        } else if (Objects.equals("decocraft", "decocraft_nature")) {
            // This alternative table has 11 groups. Its "crafting" key and decobench icon match
            // the ones in the first table.
            SELECT.put("crafting", new DecocraftGroup("decocraft.crafting", "decobench"));
            SELECT.put("ground_cover", new DecocraftGroup("decocraft.ground_cover", "clovers_1"));
            SELECT.put("climbing_plants", new DecocraftGroup("decocraft.climbing_plants", "ivy_wall_full"));
            SELECT.put("other_plants", new DecocraftGroup("decocraft.other_plants", "venus_flytrap"));
            SELECT.put("flowers", new DecocraftGroup("decocraft.flowers", "foxglove_group_pink"));
            SELECT.put("trees", new DecocraftGroup("decocraft.trees", "log_broken_oak"));
            SELECT.put("potted_plants", new DecocraftGroup("decocraft.potted_plants", "potted_calathea"));
            SELECT.put("cacti_succulents", new DecocraftGroup("decocraft.cacti_succulents", "nopal_3"));
            SELECT.put("fungi", new DecocraftGroup("decocraft.fungi", "fly_agaric_2"));
            SELECT.put("aquatic_plants", new DecocraftGroup("decocraft.aquatic_plants", "lotus_flower"));
            SELECT.put("garden_decor", new DecocraftGroup("decocraft.garden_decor", "bird_house_3"));
        }
    }
}
