// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a registry's type, used as the key's type.
package net.minecraft.core;

public interface Registry<T> {
}
