// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, BLOCKS, PLAYERS, AMBIENT
}
