// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: finds resources: "ns:path" is assets/ns/path among the loaded mods' files.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Optional<Resource> m_213713_(ResourceLocation location) {
        URL url = ClassLoader.getSystemClassLoader().getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
        return url == null ? Optional.empty() : Optional.of(new Resource(url::openStream));
    }
}
