// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: whether tooltips are advanced.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean m_7050_();

    enum Default implements TooltipFlag {
        f_256752_(false), f_256730_(true);

        private final boolean advanced;

        Default(boolean advanced) {
            this.advanced = advanced;
        }

        @Override
        public boolean m_7050_() {
            return advanced;
        }
    }
}
