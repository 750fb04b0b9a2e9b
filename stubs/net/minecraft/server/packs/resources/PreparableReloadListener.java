// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: something that reloads with the resources.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
