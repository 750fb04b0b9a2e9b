// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: entity categories.
package net.minecraft.world.entity;

public enum MobCategory {
    /**
     * Fewer categories than Minecraft has.
     */
    MONSTER, CREATURE, MISC
}
