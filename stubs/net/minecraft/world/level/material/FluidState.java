// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the fluid in a block: a source fills 8/9 of its cell.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public Fluid m_76152_() {
        return fluid;
    }

    public boolean m_192917_(Fluid other) {
        return fluid == other;
    }

    public boolean m_76178_() {
        return fluid == Fluids.f_76191_;
    }

    public float m_76155_(BlockGetter level, BlockPos pos) {
        // Ignores what is above; Minecraft gives 1 when the same fluid is above.
        return m_76178_() ? 0f : 8f / 9f;
    }
}
