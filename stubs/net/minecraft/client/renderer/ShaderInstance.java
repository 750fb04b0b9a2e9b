// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a shader.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
