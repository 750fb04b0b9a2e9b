// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: Forge's play messages.
package net.minecraftforge.network;

public class PlayMessages {
    /** The message that spawns a modded entity on the client. */
    public static class SpawnEntity {
    }
}
