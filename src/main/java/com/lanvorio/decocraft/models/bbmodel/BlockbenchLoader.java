/*
 * Reads a model JSON that points at a .bbmodel resource, turns its options into a
 * BlockbenchSetting, parses the referenced file with BBModelLoader and wraps the result in a
 * BlockbenchModel. The shared INSTANCE also listens for resource reloads, which replace the
 * ResourceManager used for later lookups.
 */
package com.lanvorio.decocraft.models.bbmodel;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.client.model.geometry.IGeometryLoader;

public class BlockbenchLoader implements IGeometryLoader<BlockbenchModel>, ResourceManagerReloadListener {

    public static BlockbenchLoader INSTANCE = new BlockbenchLoader();
    private final Map<BlockbenchSetting, BlockbenchModel> modelCache = Maps.newHashMap();
    /**
     * Starts as the manager taken from Minecraft when the loader is constructed and is replaced on
     * each reload, so read looks up files in the most recent resources.
     */
    private ResourceManager manager = Minecraft.m_91087_().m_91098_();

    /**
     * Reload callback from ResourceManagerReloadListener: empties modelCache and keeps the new
     * manager for later reads.
     */
    @Override
    public void m_6213_(ResourceManager resourceManager) {
        this.modelCache.clear();
        this.manager = resourceManager;
    }

    /**
     * Requires a "model" key naming the .bbmodel resource; "scale" is read only when present and
     * is otherwise 1, while "flip-v" and "material" are read with false and "UNKNOWN" passed as
     * fallbacks. A missing resource or an IOException while reading ends in a RuntimeException
     * instead of a null model.
     */
    @Override
    public BlockbenchModel read(JsonObject jsonObject,
                                JsonDeserializationContext deserializationContext) {
        if (!jsonObject.has("model")) {
            throw new RuntimeException("Blockbench Loader requires a 'model' key that points to a valid .BBModel.");
        }
        String modelLocation = jsonObject.get("model").getAsString();
        float scale = (jsonObject.has("scale")) ? GsonHelper.m_13915_(jsonObject, "scale") : 1F;
        boolean flipV = GsonHelper.m_13855_(jsonObject, "flip-v", false);
        String material = GsonHelper.m_13851_(jsonObject, "material", "UNKNOWN");
        BlockbenchSetting settings = new BlockbenchSetting(new ResourceLocation(modelLocation), scale, flipV, material);
        Optional<Resource> resource = this.manager.m_213713_(settings.modelLocation);
        if (resource.isPresent()) {
            try {
                // The resource is decoded as UTF-8 and parsed by a fresh BBModelLoader for each
                // model.
                InputStreamReader lineStream = new InputStreamReader(resource.get().m_215507_(), Charsets.UTF_8);
                BufferedReader lineReader = new BufferedReader(lineStream);
                BBModel model = new BBModelLoader().loadModel(lineReader);
                return new BlockbenchModel(settings, model);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException("Could not find BBModel");
    }

    /**
     * Options for one model, set once in the constructor and passed into BlockbenchModel and every
     * bakeQuad call: scale shapes vertex positions, flipV mirrors UVs and material names the
     * texture used for all faces.
     */
    public static class BlockbenchSetting {
        public final ResourceLocation modelLocation;
        public final float scale;
        public final boolean flipV;
        public final String material;

        public BlockbenchSetting(ResourceLocation modelLocation, float scale, boolean flipV,
                                 String material) {
            this.modelLocation = modelLocation;
            this.scale = scale;
            this.flipV = flipV;
            this.material = material;
        }
    }
}
