// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the physical side the game runs as.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
