// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: what a text component holds.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
