// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the single value.
package com.mojang.datafixers.util;

public enum Unit {
    INSTANCE
}
