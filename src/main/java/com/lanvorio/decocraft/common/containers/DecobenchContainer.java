/*
 * A block-picker menu with the nine hotbar slots, an input slot for dyes or the raw-material item,
 * a result slot, and a 4 by 7 grid showing a scrollable list of block stacks. getTabItems and
 * search rebuild items from ModuleBlocks.BLOCKS_PER_GROUP, then call scrollTo, which copies the
 * visible part of items into the grid's SimpleContainer. Each m_38946_ call runs getTEData to copy
 * colour, raw-material and crafting values from the tile entity into int arrays, and data slots
 * over those arrays carry the values to the client.
 */
package com.lanvorio.decocraft.common.containers;

import com.lanvorio.decocraft.common.ModuleBlocks;
import com.lanvorio.decocraft.common.ModuleContainers;
import com.lanvorio.decocraft.common.ModuleItems;
import com.lanvorio.decocraft.common.tileentities.DecobenchTileEntity;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class DecobenchContainer extends AbstractContainerMenu {
	public static final int ROWS = 4;
	public static final int COLUMNS = 7;
	/**
	 * With ROWS at 4 this is 11, the index of the first grid slot: hotbar slots are 0 to 8, input
	 * is 9 and result is 10.
	 */
	public static final int CONTAINER_SLOT_ID = ROWS * 2 + 3;
	/**
	 * Holds the 28 stacks shown in this menu's grid. scrollTo rewrites them whenever the list or
	 * the scroll position changes.
	 */
	private final SimpleContainer container = new SimpleContainer(ROWS * COLUMNS);
	private static final int FIRST_ROW = 37;
	private static final int FIRST_COLUMN = 54;
	private static final int SPACING = 18;
	private static final int INVENTORY_X = 22; // left of the hotbar slots
	private static final int INVENTORY_Y = 147; // top of the hotbar slots
	public final NonNullList<ItemStack> items = NonNullList.m_122779_();
	private DecobenchTileEntity decobenchTE; // can be null
	private Level world;
	public final ContainerLevelAccess access;
	public int[] colors = new int[3];
	public int[] rawMaterial = new int[1];
	public int[] crafting = new int[2];

	public DecobenchContainer(int windowId, Inventory playerInv)  {
		this(windowId, playerInv, ContainerLevelAccess.f_39287_);
	}

	public DecobenchContainer(int windowId, Inventory playerInv, ContainerLevelAccess access) {
		super(ModuleContainers.DECOBENCH, windowId);
		this.access = access;
		// When the access has no level and position, as with the two-argument constructor, this
		// lambda is not run, so decobenchTE and world stay null and the slots below fall back to
		// single-slot SimpleContainers.
		this.access.m_39292_((world, pos) -> {
			decobenchTE =(DecobenchTileEntity) world.m_7702_(pos);
			this.world = world;
		});

		// player inventory, slots 0 to 8
		for (int x = 0; x < 9; ++x) {
			this.m_38897_(new Slot(playerInv, x, INVENTORY_X + x * SPACING, INVENTORY_Y));
		}
		this.m_38897_(new Slot(decobenchTE == null ? new SimpleContainer(1) : decobenchTE.getInput(), 0, 14, 16){

			@Override
			public boolean m_5857_(ItemStack stack) {
				// Colours or raw material
				return (stack.m_41720_() instanceof DyeItem || stack.m_41720_() == ModuleItems.RAW_MATERIAL);
			}
			});
		this.m_38897_(new Slot(decobenchTE == null ? new SimpleContainer(1) : decobenchTE.getResult(), 0, 175, 116){

			@Override
			public boolean m_5857_(ItemStack stack) {
				// Can't put items in result
				return false;
			}
		});
				

		for(int row=0; row<ROWS; row++){
			for(int col=0; col<COLUMNS; col++){
				this.m_38897_(new Slot(container, row*COLUMNS+col, FIRST_COLUMN+col*SPACING, FIRST_ROW+row*SPACING){
					@Override
                    public boolean m_8010_(Player playerIn) {
                        return false;
                    }
				});
			}			
		}
		getTabItems("all"); // start with every block shown
		
		// These six data slots must be added in the same order on both sides, since their indices
		// 0 to 5 are what link a server value to the client's array entry.
		m_38895_(DataSlot.m_39406_(colors, 0));
		m_38895_(DataSlot.m_39406_(colors, 1));
		m_38895_(DataSlot.m_39406_(colors, 2));
		m_38895_(DataSlot.m_39406_(rawMaterial, 0));
		m_38895_(DataSlot.m_39406_(crafting, 0));
		m_38895_(DataSlot.m_39406_(crafting, 1));
		getTEData();
	}

	public void scrollTo(float pos) {
        // Rows beyond the four visible ones: 30 items give (30+6)/7 - 4 = 1, and 10 items give -2.
        int rowMax = (this.items.size() + COLUMNS - 1) / COLUMNS - ROWS;
        // Maps pos from 0 to 1 onto a starting row with rounding: with rowMax 1, pos 0.5 gives
        // 1.0, so row 1. A negative rowMax can give a negative row, which is clamped.
        int posScrolled = (int)(pos * rowMax + 0.5D);
        if (posScrolled < 0) {
        	posScrolled = 0;
        }
        for(int row = 0; row < ROWS; ++row) {
            for(int column = 0; column < COLUMNS; ++column) {
                int item = column + (row + posScrolled) * COLUMNS;
                // Cells past the end of the list are emptied, so a short list shows blanks rather
                // than stale stacks.
                if (item >= 0 && item < this.items.size()) {
                    container.m_6836_(column + row * COLUMNS, this.items.get(item));
                } else {
                	container.m_6836_(column + row * COLUMNS, ItemStack.f_41583_);
                }
            }
        }
        // Runs the override below, so tile-entity values are refreshed along with the grid.
        this.m_38946_();
    }
	
	@Override
	public boolean m_6875_(Player playerIn) {
		// The menu stays open while the player is within 8 blocks of the block centre, which is a
		// squared distance of 64. Without a level and position, the result defaults to true.
		return this.access.m_39299_((world, pos) -> {
			return playerIn.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D,
					pos.m_123343_() + 0.5D) <= 64.0D;
		}, true);
	}
	
	private void getTEData(){
		if(world != null && !world.m_5776_()) {
			colors[0] = decobenchTE.getColorRed();
			colors[1] = decobenchTE.getColorGreen();
			colors[2] = decobenchTE.getColorBlue();
			rawMaterial[0] = decobenchTE.getRawMaterial();
			crafting[0] = decobenchTE.getCraft();
			crafting[1] = decobenchTE.getCraftingTimer();
		}
	}
	
	public void getTabItems(String tabText) {
		items.clear();
		// An unknown tab name falls back to showing every group.
		if (!ModuleBlocks.BLOCKS_PER_GROUP.containsKey(tabText))
			tabText = "all";
		if ("all".equals(tabText)) {
			// Groups are appended in the map's iteration order, so a block listed in several
			// groups appears once for each group.
			for (List<Block> tab : ModuleBlocks.BLOCKS_PER_GROUP.values())
				fillItemList(tab, this.items);
		}
		else
			fillItemList(ModuleBlocks.BLOCKS_PER_GROUP.get(tabText), this.items);													
		scrollTo(0);		
	}
	
	private void fillItemList(List<Block> tab, NonNullList<ItemStack> itemList) {
		tab.forEach(block -> itemList.add(new ItemStack(block)));
	}
	
	public void search(String s) {
        this.items.clear();
        String search = s.toLowerCase();
		for (List<Block> tab : ModuleBlocks.BLOCKS_PER_GROUP.values())
			fillItemList(tab, this.items);        
        // Matching is a case-insensitive substring test on the display name, so an empty query
        // keeps every block.
        this.items.removeIf( stack -> !stack.m_41786_().getString().toLowerCase().contains(search) );
		this.scrollTo(0);
    }
	
	public void craft(int craft) {
		// Requires decobenchTE, which is set only when the constructor received a level and
		// position.
		decobenchTE.setCraft(craft);
	}
	
	@Override
	public void m_150399_(int slotId, int button, ClickType clickType, Player playerClient) {
	    ClickType type = clickType == ClickType.QUICK_MOVE ? ClickType.PICKUP : clickType;
	    this.m_150430_(slotId, button, type, playerClient);
	}
	
	/**
	 * ROWS * COLUMNS is the number of cells visible at once.
	 */
	public boolean canScroll() {
		return this.items.size() > ROWS * COLUMNS;
	}

	@Override
	public void m_38946_() {
		this.getTEData();
		// ask the system to tell the client about any changes in values we are tracking.
		super.m_38946_();
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int slotId) {
		// shift-click is turned into a normal click, so this is never used
		return null;
	}

}
