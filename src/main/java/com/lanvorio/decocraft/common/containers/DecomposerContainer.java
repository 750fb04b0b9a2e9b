/*
 * A processing menu with the nine hotbar slots, an input slot, a result slot the player cannot
 * fill, and a fuel slot. These are backed by the DecomposerTileEntity's inventories when one is
 * found at the menu's position. Each m_38946_ call runs getTEData to copy the crafting state and
 * current fuel from the tile entity, and three data slots send those values to the client.
 */
package com.lanvorio.decocraft.common.containers;

import com.lanvorio.decocraft.common.ModuleContainers;
import com.lanvorio.decocraft.common.items.DecoBlockItem;
import com.lanvorio.decocraft.common.tileentities.DecomposerTileEntity;
import com.lanvorio.mods.Mods;

import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class DecomposerContainer extends AbstractContainerMenu {
	private static final int SPACING = 18;
	private static final int INVENTORY_X = -26; // left of the hotbar slots
	private static final int INVENTORY_Y = 117; // top of the hotbar slots
	public final NonNullList<ItemStack> items = NonNullList.m_122779_();
	private DecomposerTileEntity decomposerTE; // can be null
	private Level world;
	public final ContainerLevelAccess access;
	public int[] crafting = new int[2];
	public int[] fuel = new int[1];

	public DecomposerContainer(int windowId, Inventory playerInv) {
		this(windowId, playerInv, ContainerLevelAccess.f_39287_);
	}

	public DecomposerContainer(int windowId, Inventory playerInv, ContainerLevelAccess access) {
		super(ModuleContainers.DECOMPOSER, windowId);
		this.access = access;
		// With no level and position this lambda is not run, so decomposerTE and world stay null
		// and each slot gets its own single-slot SimpleContainer.
		this.access.m_39292_((world, pos) -> {
			decomposerTE =(DecomposerTileEntity) world.m_7702_(pos);
			this.world = world;
		});

		// player inventory, slots 0 to 8
		for (int x = 0; x < 9; ++x) {
			// INVENTORY_X is negative, so the hotbar starts 26 units left of the menu's origin.
			this.m_38897_(new Slot(playerInv, x, INVENTORY_X + x * SPACING, INVENTORY_Y));
		}
		this.m_38897_(new Slot(decomposerTE == null ? new SimpleContainer(1) : decomposerTE.getInput(), 0, 28, 38){

			@Override
			public boolean m_5857_(ItemStack stack) {
				// The empty stack is compared by reference, and any other stack goes through the
				// checks below.
				if (stack != ItemStack.f_41583_) {
					boolean found = stack.m_41720_() instanceof DecoBlockItem;
					if (!found) {
						// Each key is tried both as an item id and as an item tag id, stopping at
						// the first match. A stack that fits neither and is not a DecoBlockItem is
						// refused.
						for (Map.Entry<String, Integer> entry : Mods.DECOMPOSER_INGREDIENTS.entrySet()) {
							// either item name or tag
							if (stack.m_150930_(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.getKey()))) || 
								stack.m_204117_(new TagKey<Item>(Registries.f_256913_, new ResourceLocation(entry.getKey())))) {
									found = true;
									break;
								}
						}
					}
					return found;					
				}
				return false;
			}

		});
		this.m_38897_(new Slot(decomposerTE == null ? new SimpleContainer(1) : decomposerTE.getResult(), 0, 63, 38){

			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}
		});
		this.m_38897_(new Slot(decomposerTE == null ? new SimpleContainer(1) : decomposerTE.getFuel(), 0, 10, 84){

			@Override
			public boolean m_5857_(ItemStack stack) {
				if ("".equals("")) { // no fuel item set: use fuel values
					// A stack is accepted here only when Forge reports a burn time above zero for
					// it.
					return ForgeHooks.getBurnTime(stack, null) > 0;
				}
				else {// use only the given fuel item
					return stack.m_150930_(ForgeRegistries.ITEMS.getValue(new ResourceLocation("")));
				}
			}

		});

		// Added in this order, so indices 0 to 2 map to the craft value, the crafting timer and
		// the fuel on both sides.
		this.m_38895_(DataSlot.m_39406_(crafting, 0));
		this.m_38895_(DataSlot.m_39406_(crafting, 1));
		this.m_38895_(DataSlot.m_39406_(fuel, 0));
		getTEData();
	}
	
	private void getTEData(){
		if(world != null && !world.m_5776_()) {
			crafting[0] = decomposerTE.getCraft();
			crafting[1] = decomposerTE.getCraftingTimer();
			fuel[0] = decomposerTE.getCurrentFuel();
		}
	}
	
	@Override
	public boolean m_6875_(Player playerIn) {
		// Open while within 8 blocks of the block centre (squared distance 64).
		return this.access.m_39299_((world, pos) -> {
			return playerIn.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D,
					pos.m_123343_() + 0.5D) <= 64.0D;
		}, true);
	}

	@Override
	public void m_38946_() {
		this.getTEData();
		// ask the system to tell the client about any changes in values we are tracking.
		super.m_38946_();
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int slotId) {
		return null;
	}

	@Override
	public void m_150399_(int slotId, int button, ClickType clickType, Player playerClient) {
	    ClickType type = clickType == ClickType.QUICK_MOVE ? ClickType.PICKUP : clickType;
	    this.m_150430_(slotId, button, type, playerClient);
	}

	public void craft(int craft) {
		// Needs decomposerTE, which is set only when a level and position were given.
		decomposerTE.setCraft(craft);
	}

}
