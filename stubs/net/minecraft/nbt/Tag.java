// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a saved value.
package net.minecraft.nbt;

public interface Tag {
}
