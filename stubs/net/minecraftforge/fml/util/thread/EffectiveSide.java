// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the side whose code is running: the server's unless client work is under way.
package net.minecraftforge.fml.util.thread;

import java.util.function.Supplier;

import net.minecraftforge.fml.LogicalSide;

public class EffectiveSide {
    private static final ThreadLocal<LogicalSide> SIDE = ThreadLocal.withInitial(() -> LogicalSide.SERVER);

    public static LogicalSide get() {
        return SIDE.get();
    }

    /** Runs work as the given side. */
    public static <T> T on(LogicalSide side, Supplier<T> work) {
        LogicalSide before = SIDE.get();
        SIDE.set(side);
        try {
            return work.get();
        } finally {
            SIDE.set(before);
        }
    }
}
