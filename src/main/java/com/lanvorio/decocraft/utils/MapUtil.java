package com.lanvorio.decocraft.utils;

import java.util.Map;
import java.util.TreeMap;

public class MapUtil {

    /**
     * Returns a copy of the map that iterates in key order.
     */
    public static <K extends Comparable<K>, V> Map<K, V> sortByKey(Map<K, V> map) {
        // Keys that compare as equal collapse into one entry, and a null key throws.
        return new TreeMap<>(map);
    }
}
