// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the registered geometry loaders, by id.
package net.minecraftforge.client.model.geometry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class GeometryLoaderManager {
    public static final Map<ResourceLocation, IGeometryLoader<?>> LOADERS = new LinkedHashMap<>();
}
