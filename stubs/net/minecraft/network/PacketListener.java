// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: something that handles packets.
package net.minecraft.network;

public interface PacketListener {
}
