// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the vanilla blocks the code and its tries name.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = add("air", new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final Block f_50069_ = add("stone", new Block(BlockBehaviour.Properties.m_284310_()));
    /** Water: a block without collision that holds a water source. */
    public static final Block f_49990_ = add("water", new Block(BlockBehaviour.Properties.m_284310_().m_60910_()) {
        @Override
        public FluidState m_5888_(BlockState state) {
            return Fluids.f_76193_.m_76145_();
        }
    });

    private static Block add(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
