// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: methods return non-null unless annotated.
package net.minecraft;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MethodsReturnNonnullByDefault {
}
