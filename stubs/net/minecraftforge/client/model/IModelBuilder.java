// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: collects baked quads into a model.
package net.minecraftforge.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;

public interface IModelBuilder<T extends IModelBuilder<T>> {
    T addUnculledFace(BakedQuad quad);

    T addCulledFace(Direction facing, BakedQuad quad);

    BakedModel build();

    /** Holds the quads in the order added; the model gives them all back. */
    class Simple implements IModelBuilder<Simple> {
        private final List<BakedQuad> quads = new ArrayList<>();

        @Override
        public Simple addUnculledFace(BakedQuad quad) {
            quads.add(quad);
            return this;
        }

        @Override
        public Simple addCulledFace(Direction facing, BakedQuad quad) {
            quads.add(quad);
            return this;
        }

        @Override
        public BakedModel build() {
            List<BakedQuad> built = List.copyOf(quads);
            return () -> built;
        }
    }
}
