/*
 * Unbaked geometry for one parsed model: it keeps the model's elements and texture resolution plus
 * the loader settings, and when baked it emits one unculled quad per face of each element through
 * a BlockbenchBakery.
 */
package com.lanvorio.decocraft.models.bbmodel;

import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Element;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Face;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Resolution;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.IModelBuilder;
import net.minecraftforge.client.model.geometry.IGeometryBakingContext;
import net.minecraftforge.client.model.geometry.SimpleUnbakedGeometry;
import net.minecraftforge.client.model.geometry.UnbakedGeometryHelper;

public class BlockbenchModel extends SimpleUnbakedGeometry<BlockbenchModel> {

    private final BlockbenchBakery BAKERY = new BlockbenchBakery();
    private final BlockbenchLoader.BlockbenchSetting settings;
    private final List<Element> elements;
    private final Resolution resolution;

    public BlockbenchModel(BlockbenchLoader.BlockbenchSetting settings, BBModel model) {
        this.settings = settings;
        this.elements = model.elements;
        this.resolution = model.resolution;
    }

    /**
     * Runs two passes over the elements: the first finds the root node used to offset every
     * vertex, the second bakes the faces.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void addQuads(IGeometryBakingContext owner, IModelBuilder<?> modelBuilder, ModelBaker baker,
                            Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelTransform, ResourceLocation modelLocation) {
        // The root node is an element named "root_node" in any letter case whose type is
        // "locator"; if several match the last one wins, and if none match rootNode stays null and
        // bakeVertex adds no root offset.
        Element rootNode = null;
        for (Element e : this.elements) {
            if (Objects.equals(e.name.toLowerCase(), "root_node")) {
                if (Objects.equals(e.type, "locator")) {
                    rootNode = e;
                }
            }
        }

        for (Element element : this.elements) {
            // Elements without a faces map produce no quads; for the others only the directions
            // present in the map are baked.
            if (element.faces == null) {
                continue;
            }
            for (Direction direction : element.faces.keySet()) {
                Face face = element.faces.get(direction);

                // Every face uses the one material from the settings, resolved against the baking
                // context and looked up as a sprite for each face.
                String textureString = this.settings.material;

                Material renderMaterial = UnbakedGeometryHelper.resolveDirtyMaterial(textureString, owner);
                TextureAtlasSprite sprite = spriteGetter.apply(renderMaterial);
                // Added as unculled faces, so neighbouring blocks never hide them.
                modelBuilder.addUnculledFace(BAKERY.bakeQuad(element, this.settings, rootNode, face.uv, this.resolution, sprite, direction, modelTransform));
            }
        }
    }
}
