// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: client hooks the code calls.
package net.minecraftforge.client;

import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;

public class ForgeHooksClient {
    /** Packs the direction's normal (x, y, z as signed bytes) into int 7 of each 8-int vertex. */
    public static void fillNormal(int[] vertices, Direction direction) {
        Vec3i n = direction.m_122436_();
        int packed = ((n.m_123341_() * 127) & 0xFF) | (((n.m_123342_() * 127) & 0xFF) << 8) | (((n.m_123343_() * 127) & 0xFF) << 16);
        for (int i = 7; i < vertices.length; i += 8) vertices[i] = packed;
    }
}
