// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: what bakes the models a model refers to; unused by the stand-in.
package net.minecraft.client.resources.model;

public interface ModelBaker {
}
