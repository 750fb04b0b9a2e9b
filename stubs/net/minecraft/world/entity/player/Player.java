// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a player: held items, inventory, open menu, sleeping and messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Unit;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    private ItemStack offhand = ItemStack.f_41583_;
    private BlockPos sleepingPos;
    public final List<Component> clientMessages = new ArrayList<>();

    protected Player(Level level) {
        super(null, level);
        this.f_36095_ = new InventoryMenu(inventory, !level.f_46443_, this);
        this.f_36096_ = f_36095_;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public float m_20192_() {
        return 1.62f;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : offhand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.m_6836_(inventory.f_35977_, stack);
        else offhand = stack;
    }

    /**
     * In this stub this opens nothing and always gives an empty result, while the game's player
     * opens the menu and returns its container id.
     */
    public OptionalInt m_5893_(MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void m_6915_() {
        this.f_36096_ = f_36095_;
    }

    /** Sleeps in the bed at pos, or answers why not: only at night. */
    public Either<Player.BedSleepingProblem, Unit> m_7720_(BlockPos pos) {
        if (m_9236_().m_46461_()) return Either.left(BedSleepingProblem.NOT_POSSIBLE_NOW);
        this.sleepingPos = pos;
        return Either.right(Unit.INSTANCE);
    }

    public boolean m_5803_() {
        return sleepingPos != null;
    }

    /**
     * In this stub the message is only recorded and actionBar is ignored, while the game shows the
     * message to the player, on the action bar when that flag is set.
     */
    public void m_5661_(Component message, boolean actionBar) {
        clientMessages.add(message);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    public enum BedSleepingProblem {
        NOT_POSSIBLE_HERE("block.minecraft.bed.no_sleep"), NOT_POSSIBLE_NOW("block.minecraft.bed.no_sleep"), TOO_FAR_AWAY("block.minecraft.bed.too_far_away"), OBSTRUCTED("block.minecraft.bed.obstructed"), NOT_SAFE("block.minecraft.bed.not_safe");

        private final String message;

        BedSleepingProblem(String message) {
            this.message = message;
        }

        public Component m_36423_() {
            return Component.m_237115_(message);
        }
    }
}
