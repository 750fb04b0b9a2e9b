// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: JSON helpers.
package net.minecraft.util;

import com.google.gson.JsonObject;

public class GsonHelper {
    public static float m_13915_(JsonObject json, String key) {
        // A missing key throws NullPointerException; Minecraft throws JsonSyntaxException.
        return json.get(key).getAsFloat();
    }

    public static boolean m_13855_(JsonObject json, String key, boolean fallback) {
        return json.has(key) ? json.get(key).getAsBoolean() : fallback;
    }

    public static String m_13851_(JsonObject json, String key, String fallback) {
        return json.has(key) ? json.get(key).getAsString() : fallback;
    }
}
