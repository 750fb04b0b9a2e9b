// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the game renderer's shaders.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();

    /**
     * Always the same empty shader here; the real one is loaded with the resources.
     */
    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }
}
