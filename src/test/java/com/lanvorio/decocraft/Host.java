/*
 * Gives tests a started game and the actions a player takes in it. world calls Launcher.load and
 * then startWorld on the Minecraft instance before returning it, and every test that needs the
 * game calls it first. block and item look names up in the decocraft namespace of the Forge
 * registries. place puts stone under the target, turns the player to a yaw chosen by the facing,
 * hands over the item and uses it on the stone's top face. use calls the block's own use method
 * directly, with the main hand.
 */
package com.lanvorio.decocraft;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads the mod once, as the host's start does, and gives each test a fresh world.
 */
public final class Host {

    private Host() {
    }

    /** The client, with a new integrated-server world, its player and the client's copies. */
    public static Minecraft world() {
        try {
            Launcher.load();
        } catch (Exception e) {
            // Checked failures from loading are rethrown unchecked so that tests need not declare
            // them.
            throw new IllegalStateException(e);
        }
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.startWorld();
        return minecraft;
    }

    public static Block block(String decoref) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("decocraft", decoref));
    }

    public static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("decocraft", name));
    }

    /** The player, facing the given way, places the block's item on stone below pos. */
    public static BlockState place(Level level, Player player, BlockPos pos, String decoref, Direction facing) {
        level.m_7731_(pos.m_7495_(), Blocks.f_50069_.m_49966_(), 3);
        // SOUTH maps to 0, WEST to 90 and EAST to 270; NORTH and every other value, UP and DOWN
        // included, get 180.
        player.m_146922_(switch (facing) {
            case SOUTH -> 0f;
            case WEST -> 90f;
            case EAST -> 270f;
            default -> 180f;
        });
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item(decoref)));
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos.m_7495_()), Direction.UP, pos.m_7495_(), false);
        player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
        // The state at pos is read after the use, whatever the item did.
        return level.m_8055_(pos);
    }

    /** The player uses (right-clicks) the block at pos. */
    public static InteractionResult use(Level level, Player player, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }
}
