// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a registry's lookups.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getRegistryName();

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation key);

    Collection<V> getValues();

    Map<ResourceLocation, V> getEntries();
}
