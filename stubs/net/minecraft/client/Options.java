// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the client's options.
package net.minecraft.client;

public class Options {
    public boolean f_92125_;
}
