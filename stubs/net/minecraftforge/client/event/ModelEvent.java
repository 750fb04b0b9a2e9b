// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: model events fired on the mod bus.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.geometry.GeometryLoaderManager;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.eventbus.api.Event;

public class ModelEvent {
    /** Fired once per mod; a loader registered as "name" is found under "<mod id>:name". */
    public static class RegisterGeometryLoaders extends Event {
        private final String namespace;

        public RegisterGeometryLoaders(String namespace) {
            this.namespace = namespace;
        }

        public void register(String name, IGeometryLoader<?> loader) {
            GeometryLoaderManager.LOADERS.put(new ResourceLocation(namespace, name), loader);
        }
    }
}
