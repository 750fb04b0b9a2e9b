// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a set of feature flags.
package net.minecraft.world.flag;

public class FeatureFlagSet {
}
