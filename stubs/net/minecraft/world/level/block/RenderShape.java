// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: how a block is drawn.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
