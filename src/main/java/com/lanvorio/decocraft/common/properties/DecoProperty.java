/*
 * Shared block-state properties and string keys for decocraft blocks. It defines integer ranges
 * for bed, seat and three offset axes. LIT and FACING are reused from BlockStateProperties, so
 * these blocks share the same property objects as other blocks.
 */
package com.lanvorio.decocraft.common.properties;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class DecoProperty {
    public static final IntegerProperty BED = IntegerProperty.m_61631_("bed", 0, 2);
    public static final IntegerProperty SEAT = IntegerProperty.m_61631_("seat", 0, 4);
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * Each offset axis allows five values, 0 to 4 inclusive; a state with a value outside that
     * range cannot be built.
     */
    public static final IntegerProperty OFFSET_X = IntegerProperty.m_61631_("offset_x", 0, 4); // 0-4,
    public static final IntegerProperty OFFSET_Y = IntegerProperty.m_61631_("offset_y", 0, 4); // 0-4,
    public static final IntegerProperty OFFSET_Z = IntegerProperty.m_61631_("offset_z", 0, 4); // 0-4,

    public static final String ANIMATED_STRING = "animated";
    public static final String DECOBENCH_STRING = "decobench";
    public static final String DECOMPOSER_STRING = "decomposer";
}
