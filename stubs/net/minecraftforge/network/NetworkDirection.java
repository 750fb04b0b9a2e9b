// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: which way a message goes.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
