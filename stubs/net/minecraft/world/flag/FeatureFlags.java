// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the feature flags.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet f_244377_ = new FeatureFlagSet();
}
