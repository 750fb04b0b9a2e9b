// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a baked model: its quads.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;

public interface BakedModel {
    /**
     * Takes no state, side or random here, unlike the real getQuads.
     */
    List<BakedQuad> getQuads();
}
