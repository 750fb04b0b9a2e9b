/*
 * A workbench block entity that turns dyes and raw material into stored color units and a material
 * count, then spends them to make a DecoBlockItem. On each tick where level.m_5776_() is false,
 * every tenth tick one item from the input slot is taken into the stores, within COLORS_MAX or
 * RAW_MATERIAL_MAX. An output requested through setPendingCrafting becomes currentCrafting. While
 * craft is 1 and that item's costs fit the stores, craftingTimer counts up to CRAFTING_TIME. Then
 * the costs are deducted and a copy of the item goes into result. The stores, the job and the
 * slots are written and read through the same NBT keys.
 */
package com.lanvorio.decocraft.common.tileentities;

import com.lanvorio.decocraft.common.ModuleItems;
import com.lanvorio.decocraft.common.ModuleTileEntities;
import com.lanvorio.decocraft.common.items.DecoBlockItem;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DecobenchTileEntity extends BlockEntity {

    /**
     * Each container has a single slot, and only slot 0 is used.
     */
    private final SimpleContainer result = new SimpleContainer(1);
    private final SimpleContainer input = new SimpleContainer(1);
    /**
     * pendingCrafting is set only by setPendingCrafting. tick copies it into currentCrafting
     * whenever currentCrafting is f_41583_. It is never cleared here, so the same request is
     * picked up again after every finished or cancelled craft.
     */
    private ItemStack pendingCrafting = ItemStack.f_41583_;
    private ItemStack currentCrafting = ItemStack.f_41583_;
    /**
     * These are the stored dye units per channel. A dye is added only if every channel stays at or
     * below COLORS_MAX, and a finished craft lowers them by that item's costs.
     */
    private int colorRed = 0;
    private int colorGreen = 0;
    private int colorBlue = 0;
    private int rawMaterial = 0;
    /**
     * timer paces intake from the input slot. craft is the start flag, and only the value 1 lets
     * work proceed. craftingTimer counts ticks toward CRAFTING_TIME.
     */
    private int timer = 0;
    private int craft = 0;
    private int craftingTimer = 0;

    public DecobenchTileEntity(BlockPos blockPos, BlockState blockState) {
        super(ModuleTileEntities.DECOBENCH_TE, blockPos, blockState);
    }

    public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T t) {
        // Everything in tick runs only when level.m_5776_() returns false; otherwise the call does
        // nothing.
        if (!level.m_5776_()) {
            final DecobenchTileEntity be = (DecobenchTileEntity) t;

            // timer goes 1, 2 … 10 and is reset at 10, so the input slot is examined once every
            // tenth tick.
            be.timer++;
            if (be.timer % 10 == 0) {
                be.timer = 0;
                final ItemStack inputStack = be.input.m_8020_(0);
                if (inputStack.m_41720_() instanceof DyeItem) {
                    // The dye's name string from m_41089_().m_41065_() is matched against the
                    // Color names, and no match gives BLACK. BLACK is refused, as is any dye that
                    // would push a channel past COLORS_MAX. Example: with colorRed at 250, a red
                    // dye (12,0,0) gives 262 > 256, so it stays in the slot.
                    final Color color = Color.byName(((DyeItem) inputStack.m_41720_()).m_41089_().m_41065_(), Color.BLACK);
                    if (color != Color.BLACK && be.colorRed + color.getRed() <= COLORS_MAX && be.colorGreen + color.getGreen() <= COLORS_MAX && be.colorBlue + color.getBlue() <= COLORS_MAX) {
                        // The stack's m_41613_ value minus one is set back on it, and the stack is
                        // stored in slot 0 before its units are added.
                        inputStack.m_41764_(inputStack.m_41613_() - 1);
                        be.input.m_6836_(0, inputStack);
                        be.colorRed += color.getRed();
                        be.colorGreen += color.getGreen();
                        be.colorBlue += color.getBlue();
                    }
                } else if (inputStack.m_41720_() == ModuleItems.RAW_MATERIAL && be.rawMaterial + 1 <= RAW_MATERIAL_MAX) {
                    inputStack.m_41764_(inputStack.m_41613_() - 1);
                    be.input.m_6836_(0, inputStack);
                    be.rawMaterial++;
                }
            }

            // Comparisons with f_41583_ are by reference, which is why setPendingCrafting maps
            // null to that same object.
            if (be.currentCrafting == ItemStack.f_41583_ && be.pendingCrafting != ItemStack.f_41583_) {
                be.currentCrafting = be.pendingCrafting;
            }

            // Work goes on only under these conditions: craft is 1, the output is a DecoBlockItem,
            // m_19183_ on result returns true, each red, green, blue and material cost fits the
            // stores, and no color cost is negative. Failing any check on any tick cancels the job
            // below.
            if (be.craft == 1 && be.currentCrafting != ItemStack.f_41583_ &&
                    be.currentCrafting.m_41720_() instanceof DecoBlockItem && be.result.m_19183_(be.currentCrafting) &&
                    ((DecoBlockItem) be.currentCrafting.m_41720_()).getRed() <= be.getColorRed() &&
                    ((DecoBlockItem) be.currentCrafting.m_41720_()).getGreen() <= be.getColorGreen() &&
                    ((DecoBlockItem) be.currentCrafting.m_41720_()).getBlue() <= be.getColorBlue() &&
                    ((DecoBlockItem) be.currentCrafting.m_41720_()).getMaterial() <= be.getRawMaterial() &&
                    ((DecoBlockItem) be.currentCrafting.m_41720_()).getRed() >= 0 &&
                    ((DecoBlockItem) be.currentCrafting.m_41720_()).getGreen() >= 0 &&
                    ((DecoBlockItem) be.currentCrafting.m_41720_()).getBlue() >= 0) {
                be.craftingTimer++;
                // Example: costs of 4,0,0 with 2 material against stores of 10,0,0,5 leave
                // 6,0,0,3. A copy of the item is added to result, so the request object itself is
                // never placed in the slot.
                if (be.craftingTimer >= CRAFTING_TIME) {
                    be.colorRed -= ((DecoBlockItem) be.currentCrafting.m_41720_()).getRed();
                    be.colorGreen -= ((DecoBlockItem) be.currentCrafting.m_41720_()).getGreen();
                    be.colorBlue -= ((DecoBlockItem) be.currentCrafting.m_41720_()).getBlue();
                    be.rawMaterial -= ((DecoBlockItem) be.currentCrafting.m_41720_()).getMaterial();
                    be.craftingTimer = 0;
                    be.craft = 0;
                    be.result.m_19173_(be.currentCrafting.m_41777_());
                    be.currentCrafting = ItemStack.f_41583_;
                }
            } else {
                // Cancelling drops currentCrafting and zeroes craftingTimer, so progress restarts
                // from 0 and craft must be set to 1 again.
                be.currentCrafting = ItemStack.f_41583_;
                be.craftingTimer = 0;
                be.craft = 0;
            }
        }
    }

    /**
     * This reads back the keys that saveNBTCustom writes. pendingCrafting and timer are not
     * stored, so after a load the job comes only from current_crafting.
     */
    @Override
    public void m_142466_(CompoundTag compoundTag) {
        super.m_142466_(compoundTag);
		
		colorRed = compoundTag.m_128451_("color_red");
		colorGreen = compoundTag.m_128451_("color_green");
		colorBlue = compoundTag.m_128451_("color_blue");
		rawMaterial = compoundTag.m_128451_("raw_material");
		craft = compoundTag.m_128451_("craft");
		craftingTimer = compoundTag.m_128451_("crafting_timer");
        currentCrafting = ItemStack.m_41712_(compoundTag.m_128469_("current_crafting"));
        result.m_6836_(0, ItemStack.m_41712_(compoundTag.m_128469_("result")));
        input.m_6836_(0, ItemStack.m_41712_(compoundTag.m_128469_("input")));
    }

    /**
     * Saving writes the base data, then the custom fields, then calls m_6596_.
     */
    @Override
    protected void m_183515_(CompoundTag compoundTag) {
        super.m_183515_(compoundTag);
        saveNBTCustom(compoundTag);
        m_6596_();
    }

    /**
     * m_5995_ returns the base tag with the same custom fields added, so both paths carry
     * identical keys.
     */
    @Override
    public CompoundTag m_5995_() {
        final CompoundTag nbt = super.m_5995_();
        saveNBTCustom(nbt);
        return nbt;
    }

    /**
     * currentCrafting and each slot go into their own nested tag. The key names must match those
     * read in m_142466_.
     */
    private void saveNBTCustom(CompoundTag compoundTag) {
        compoundTag.m_128405_("color_red", colorRed);
		compoundTag.m_128405_("color_green", colorGreen);
		compoundTag.m_128405_("color_blue", colorBlue);
		compoundTag.m_128405_("raw_material", rawMaterial);
		compoundTag.m_128405_("craft", craft);
		compoundTag.m_128405_("crafting_timer", craftingTimer);
		CompoundTag currentCraftingNBT = new CompoundTag();
		currentCrafting.m_41739_(currentCraftingNBT);
		CompoundTag resultNBT = new CompoundTag();
		result.m_8020_(0).m_41739_(resultNBT);
		CompoundTag inputNBT = new CompoundTag();
		input.m_8020_(0).m_41739_(inputNBT);
		compoundTag.m_128365_("current_crafting", currentCraftingNBT);
		compoundTag.m_128365_("result", resultNBT);
		compoundTag.m_128365_("input", inputNBT);
    }

	public int getColorRed()
	{
		return colorRed;
	}

	public int getColorGreen()
	{
		return colorGreen;
	}

	public int getColorBlue()
	{
		return colorBlue;
	}

	public int getRawMaterial()
	{
		return rawMaterial;
	}

	/**
	 * These return the containers themselves, so callers act on the same slots that tick reads.
	 */
	public SimpleContainer getInput()
	{
		return this.input;
	}

	public SimpleContainer getResult()
	{
		return this.result;
	}

	public void setResult(ItemStack result)
	{
		this.result.m_6836_(0, result);
	}

	public int getCraft()
	{
		return craft;
	}

	/**
	 * tick acts only while craft equals 1. It sets craft back to 0 when a craft finishes or is
	 * cancelled.
	 */
	public void setCraft(int craft)
	{
		this.craft = craft;
	}

	public int getCraftingTimer()
	{
		return craftingTimer;
	}

	/**
	 * null is mapped to f_41583_ so the reference checks in tick still hold.
	 */
	public void setPendingCrafting(ItemStack pendingCrafting)
	{
		this.pendingCrafting = pendingCrafting == null ? ItemStack.f_41583_ : pendingCrafting;
	}

	/**
	 * These are the units each dye adds per channel. Primary dyes give 12 to one channel, mixed
	 * dyes spread smaller amounts, and BLACK gives nothing and doubles as the no-match fallback.
	 */
	private enum Color
    {
        WHITE(0, "white", 4, 4, 4),
        GRAY(7, "gray", 2, 2, 2),
        LIGHT_GRAY(8, "light_gray", 1, 1, 1),
        BLACK(15, "black", 0, 0, 0),
        ORANGE(1, "orange", 6, 3, 1),
        MAGENTA(2, "magenta", 6, 0, 6),
        LIGHT_BLUE(3, "light_blue", 1, 3, 6),
        YELLOW(4, "yellow", 6, 6, 0),
        LIME(5, "lime", 1, 6, 0),
        PINK(6, "pink", 6, 1, 3),
        CYAN(9, "cyan", 0, 6, 6),
        PURPLE(10, "purple", 3, 0, 3),
        BROWN(12, "brown", 1, 1, 0),
        BLUE(11, "blue", 0, 0, 12),
        GREEN(13, "green", 0, 12, 0),
        RED(14, "red", 12, 0, 0);

        private final int id;
        private final String name;
        private final int red;
        private final int green;
        private final int blue;

        Color(int id, String name, int red, int green, int blue) {
            this.id = id;
            this.name = name;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        /**
         * This is a linear, case-sensitive search over values(), and it returns fallback when no
         * name is equal.
         */
        public static Color byName(String name, Color fallback) {
            for (final Color color : values()) {
                if (color.name.equals(name)) {
                    return color;
                }
            }
            return fallback;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRed() {
            return red;
        }

        public int getGreen() {
            return green;
        }

        public int getBlue() {
            return blue;
        }
    }

    /**
     * The limits are floats, so the int sums and counters in tick are widened to float for these
     * comparisons.
     */
    public static final float COLORS_MAX = 256;
    public static final float RAW_MATERIAL_MAX = 128;
    public static final float CRAFTING_TIME = 40; // in ticks

}
