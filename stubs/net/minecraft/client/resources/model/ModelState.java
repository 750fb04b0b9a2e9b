// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the transform a model is baked with.
package net.minecraft.client.resources.model;

import com.mojang.math.Transformation;

public interface ModelState {
    default Transformation m_6189_() {
        return Transformation.m_121093_();
    }
}
