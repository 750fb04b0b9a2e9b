// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the vanilla bed's properties.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class BedBlock {
    public static final BooleanProperty f_49441_ = BlockStateProperties.f_61446_;
}
