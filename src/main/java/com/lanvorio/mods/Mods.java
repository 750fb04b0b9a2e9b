package com.lanvorio.mods;

import java.util.Map;

/**
 * Map.of makes the map immutable and rejects duplicate keys.
 */
public class Mods {

    /**
     * What the decomposer takes: an item id or item tag, and how many of it make one raw material.
     */
    public static final Map<String, Integer> DECOMPOSER_INGREDIENTS = Map.of(
            "minecraft:dirt", 16,
            "minecraft:cobblestone", 8);
}
