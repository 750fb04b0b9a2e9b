// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: reads model geometry from a model JSON that names this loader.
package net.minecraftforge.client.model.geometry;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public interface IGeometryLoader<T extends IUnbakedGeometry<T>> {
    T read(JsonObject jsonObject, JsonDeserializationContext deserializationContext);
}
