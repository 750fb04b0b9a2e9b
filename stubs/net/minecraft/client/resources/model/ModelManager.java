// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the host's model baking for one block state: blockstate variant, model JSON, geometry loader, bake.
package net.minecraft.client.resources.model;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.client.model.geometry.GeometryLoaderManager;
import net.minecraftforge.client.model.geometry.IGeometryBakingContext;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.client.model.geometry.IUnbakedGeometry;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Bakes one block state on demand, unlike Minecraft's ModelManager, which bakes every model at
 * resource reload and serves them from a map; multipart blockstates and weighted choices are not
 * handled, and every model must name a Forge geometry loader.
 */
public class ModelManager {
    /**
     * Bakes the model of a block state: the blockstate file's first variant whose "name=value" pairs all
     * match the state, its model JSON read by the geometry loader it names, baked with the variant's x/y
     * rotation and the client's block atlas. Exceptions of the loader propagate as they are.
     */
    public static BakedModel bakeBlock(BlockState state) {
        ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (blockId == null) throw new IllegalArgumentException("Block is not registered: " + state.m_60734_());
        JsonObject variants = readJson(new ResourceLocation(blockId.m_135827_(), "blockstates/" + blockId.m_135815_() + ".json")).getAsJsonObject("variants");
        JsonObject variant = null;
        for (Map.Entry<String, JsonElement> entry : variants.entrySet()) {
            if (matches(entry.getKey(), state)) {
                JsonElement value = entry.getValue();
                // Takes the first entry of a variant list, where Minecraft picks among the entries
                // by weight.
                variant = value.isJsonArray() ? value.getAsJsonArray().get(0).getAsJsonObject() : value.getAsJsonObject();
                break;
            }
        }
        if (variant == null) throw new IllegalStateException("No variant of " + blockId + " matches " + state);
        ResourceLocation modelId = new ResourceLocation(variant.get("model").getAsString());
        int x = variant.has("x") ? variant.get("x").getAsInt() : 0;
        int y = variant.has("y") ? variant.get("y").getAsInt() : 0;

        JsonObject model = readJson(new ResourceLocation(modelId.m_135827_(), "models/" + modelId.m_135815_() + ".json"));
        // A plain model JSON with no loader is refused here, though Minecraft bakes such models
        // itself.
        if (!model.has("loader")) throw new IllegalStateException("Model " + modelId + " names no loader");
        ResourceLocation loaderId = new ResourceLocation(model.get("loader").getAsString());
        IGeometryLoader<?> loader = GeometryLoaderManager.LOADERS.get(loaderId);
        if (loader == null) throw new IllegalStateException("No geometry loader " + loaderId + " for model " + modelId);
        // Passes null for the deserialization context where Forge passes Gson's, so a loader that
        // uses it gets null.
        IUnbakedGeometry<?> geometry = loader.read(model, null);
        return geometry.bake(new Context(modelId, model), new ModelBaker() {
        }, material -> sprite(material), new BlockModelRotation(x, y), modelId);
    }

    private static TextureAtlasSprite sprite(Material material) {
        return Minecraft.m_91087_().m_91258_(material.m_119200_()).apply(material.m_119193_());
    }

    /** "facing=north,lit=true" matches when each named property has that value; "" matches any state. */
    private static boolean matches(String key, BlockState state) {
        if (key.isEmpty() || key.equals("normal")) return true;
        for (String pair : key.split(",")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length != 2) return false;
            boolean found = false;
            for (Map.Entry<Property<?>, Comparable<?>> value : state.m_61148_().entrySet()) {
                if (value.getKey().m_61708_().equals(nameValue[0].trim())) {
                    found = valueName(value.getValue()).equals(nameValue[1].trim());
                    break;
                }
            }
            if (!found) return false;
        }
        return true;
    }

    private static String valueName(Comparable<?> value) {
        if (value instanceof Enum<?> e) return e.name().toLowerCase();
        return String.valueOf(value);
    }

    private static JsonObject readJson(ResourceLocation location) {
        Resource resource = Minecraft.m_91087_().m_91098_().m_213713_(location)
                .orElseThrow(() -> new IllegalStateException("Missing resource " + location));
        try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + location, e);
        }
    }

    /** The model's name, and its "textures" map for "#name" references. */
    private static class Context implements IGeometryBakingContext {
        private final ResourceLocation modelId;
        private final JsonObject textures;

        Context(ResourceLocation modelId, JsonObject model) {
            this.modelId = modelId;
            this.textures = model.has("textures") ? model.getAsJsonObject("textures") : new JsonObject();
        }

        @Override
        public String getModelName() {
            return modelId.toString();
        }

        @Override
        public boolean hasMaterial(String name) {
            return textures.has(name);
        }

        @Override
        public Material getMaterial(String name) {
            // Unlike Minecraft, the value is not followed through further "#" references or parent
            // models.
            String texture = textures.has(name) ? textures.get(name).getAsString() : "minecraft:missingno";
            return new Material(InventoryMenu.f_39692_, new ResourceLocation(texture));
        }
    }
}
