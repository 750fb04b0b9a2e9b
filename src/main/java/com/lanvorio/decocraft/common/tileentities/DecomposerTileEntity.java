/*
 * Turns input items into raw material while burning fuel. A fuel item is turned into burn time in
 * currentFuel, at most once every 11 ticks. Work proceeds when craft is 1, m_19183_ on result
 * passes for RAW_MATERIAL, and the input is a DecoBlockItem or matches a
 * Mods.DECOMPOSER_INGREDIENTS entry in sufficient count. Then craftingTimer advances while fuel
 * remains, and every CRAFTING_TIME ticks one conversion lands in result. Each such tick drains 10
 * fuel; a failed first check resets the timer and the flag.
 */
package com.lanvorio.decocraft.common.tileentities;

import com.lanvorio.decocraft.common.ModuleItems;
import com.lanvorio.decocraft.common.ModuleTileEntities;
import com.lanvorio.decocraft.common.items.DecoBlockItem;
import com.lanvorio.mods.Mods;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class DecomposerTileEntity extends BlockEntity {

    public static final float CRAFTING_TIME = 40; // in ticks
    public static final ItemStack DIRT = new ItemStack(Items.f_42329_);
    public static final ItemStack COBBLESTONE = new ItemStack(Items.f_42594_);
    /**
     * This is the shared output template. It is tested against result with m_19183_ and copied
     * with m_41777_ before its count is changed.
     */
    public static final ItemStack RAW_MATERIAL = new ItemStack(ModuleItems.RAW_MATERIAL);
	public static final float FUEL_MAX = 16000;

    private final SimpleContainer input = new SimpleContainer(1);
    private final SimpleContainer result = new SimpleContainer(1);
	private final SimpleContainer fuel = new SimpleContainer(1);
    /**
     * currentFuel holds stored burn time. fuelTimer spaces fuel intake and is not saved, so a
     * loaded entity starts it from 0.
     */
    private int currentFuel = 0;
	private long fuelTimer = 0;
    private int craft = 0;
    private int craftingTimer = 0;

    public DecomposerTileEntity(BlockPos blockPos, BlockState blockState) {
        super(ModuleTileEntities.DECOMPOSER_TE, blockPos, blockState);
    }

    public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T t) {

        final DecomposerTileEntity be = (DecomposerTileEntity) t;

		// fuelTimer keeps rising while fuel is refused, so a refused item is retried on every
		// later tick.
		be.fuelTimer++;
		// FUEL
		if(!be.fuel.m_7983_() && be.fuelTimer > 10)
		{
			int burnTime = 0;

			if("".equals("")) // no custom fuel item id set, so vanilla burn times apply
				burnTime = ForgeHooks.getBurnTime(be.fuel.m_8020_(0), null);
			else
			{
				// test if the item we loaded is correct
				if(!be.fuel.m_8020_(0).m_150930_(ForgeRegistries.ITEMS.getValue(new ResourceLocation(""))))
					return;

				burnTime = 1600;
			}

			// An item that does not burn, such as the bucket a lava bucket leaves, is not fuel
			// and stays. Fuel is refused when it would push the store past FUEL_MAX, unless the
			// store is empty, so a single large fuel item can still be used.
			if(burnTime > 0 && (be.currentFuel + burnTime <= FUEL_MAX || be.currentFuel == 0))
			{
				// An item with a crafting remaining item is swapped for that item rather than
				// reduced. Example: a store of 15000 plus 1600 gives 16600 > 16000, so the item
				// waits; a store of 0 takes any burn time.
				if(be.fuel.m_8020_(0).hasCraftingRemainingItem())
				{
					final ItemStack container = be.fuel.m_8020_(0).getCraftingRemainingItem();
					be.fuel.m_6836_(0, container);
				}
				else be.fuel.m_7407_(0,1);

				// After this reset the next fuel item is taken 11 ticks later at the soonest.
				be.fuelTimer = 0;
				be.currentFuel += burnTime;
			}
		}

        // The input check compares with f_41583_ by reference.
        if (be.craft == 1 && be.result.m_19183_(RAW_MATERIAL) && be.input.m_8020_(0) != ItemStack.f_41583_) {
			boolean found = false;

			if(be.input.m_8020_(0).m_41720_() instanceof DecoBlockItem) found = true;

			// A non-deco input must match an entry key as an item id or as an item tag, and hold
			// at least that entry's count.
			if(!found)
				for(Map.Entry<String, Integer> entry : Mods.DECOMPOSER_INGREDIENTS.entrySet())
				{
					if((be.input.m_8020_(0).m_150930_(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.getKey()))) ||
							be.input.m_8020_(0).m_204117_(new TagKey<>(Registries.f_256913_, new ResourceLocation(entry.getKey())))) &&
							be.input.m_8020_(0).m_41613_() >= entry.getValue())
					{
						found = true;
						break;
					}
				}

			// These early returns leave craftingTimer, craft and currentFuel unchanged for this
			// tick.
			if(!found) return;

            // Example: getMaterial() of 3 with 62 already in result gives 65, which is compared
            // with RAW_MATERIAL.m_41741_(), and the tick stops if it is larger.
            if (be.input.m_8020_(0).m_41720_() instanceof DecoBlockItem
					&& ((DecoBlockItem) be.input.m_8020_(0).m_41720_()).getMaterial() + be.result.m_8020_(0).m_41613_() > RAW_MATERIAL.m_41741_())
                return;
			// If there is a current fuel
            if (be.currentFuel > 0) {

				be.craftingTimer++;
                // The timer only moves while fuel remains. At 0 fuel the job pauses without
                // resetting.
                if (be.craftingTimer >= CRAFTING_TIME) {
					be.craftingTimer = 0;

					// If the item can compose (meaning the item is not a decocraft block)
					if(!(be.input.m_8020_(0).m_41720_() instanceof DecoBlockItem))
					{
						// The first entry that matches in the map's iteration order decides how
						// many items are taken.
						for(Map.Entry<String, Integer> entry : Mods.DECOMPOSER_INGREDIENTS.entrySet())
						{
							if((be.input.m_8020_(0).m_150930_(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.getKey()))) ||
									be.input.m_8020_(0).m_204117_(new TagKey<>(Registries.f_256913_, new ResourceLocation(entry.getKey())))) &&
									be.input.m_8020_(0).m_41613_() >= entry.getValue())
							{
								// Takes the configured amount of the entry checked above and adds
								// one raw material.
								be.input.m_7407_(0, entry.getValue());
								be.result.m_19173_(RAW_MATERIAL);
								break;
							}
						}
					}
					else
					{
						// Else if the item is a decocraft block
						ItemStack stack = RAW_MATERIAL.m_41777_();
						stack.m_41764_(((DecoBlockItem) be.input.m_8020_(0).m_41720_()).getMaterial());
						be.input.m_7407_(0, 1);
						be.result.m_19173_(stack);
					}

                }
            }

			// Burn the fuel when crafting
            be.currentFuel -= 10;
			// The store drains by 10 per tick and is then passed through m_14045_ with bounds 0
			// and Integer.MAX_VALUE. A 1600 burn item lasts 160 ticks, which is four 40-tick
			// crafts.
			be.currentFuel = Mth.m_14045_(be.currentFuel, 0, Integer.MAX_VALUE);
        } else {
            // A failed guard cancels the job, so craft must be set to 1 again.
            be.craftingTimer = 0;
            be.craft = 0;
        }
    }

    /**
     * This reads the keys that saveNBTCustom writes; fuelTimer is not among them.
     */
    @Override
    public void m_142466_(CompoundTag compoundTag) {
        super.m_142466_(compoundTag);
        craft = compoundTag.m_128451_("craft");
        craftingTimer = compoundTag.m_128451_("crafting_timer");
        currentFuel = compoundTag.m_128451_("current_fuel");
        result.m_6836_(0, ItemStack.m_41712_(compoundTag.m_128469_("result")));
        input.m_6836_(0, ItemStack.m_41712_(compoundTag.m_128469_("input")));
		fuel.m_6836_(0, ItemStack.m_41712_(compoundTag.m_128469_("fuel")));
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

    @Override
    public CompoundTag m_5995_() {
        final CompoundTag nbt = super.m_5995_();
        saveNBTCustom(nbt);
        return nbt;
    }

    /**
     * Each slot goes into its own nested tag, and the names must match those read in m_142466_.
     */
    private void saveNBTCustom(CompoundTag compoundTag) {
        compoundTag.m_128405_("craft", craft);
        compoundTag.m_128405_("crafting_timer", craftingTimer);
        compoundTag.m_128405_("current_fuel", currentFuel);
        final CompoundTag resultNBT = new CompoundTag();
        result.m_8020_(0).m_41739_(resultNBT);
        final CompoundTag inputNBT = new CompoundTag();
        input.m_8020_(0).m_41739_(inputNBT);
		final CompoundTag fuelNBT = new CompoundTag();
		fuel.m_8020_(0).m_41739_(fuelNBT);
        compoundTag.m_128365_("result", resultNBT);
        compoundTag.m_128365_("input", inputNBT);
		compoundTag.m_128365_("fuel", fuelNBT);
    }

    /**
     * These return the containers themselves, which tick reads and changes.
     */
    public SimpleContainer getInput() {
        return this.input;
    }

    public SimpleContainer getResult() {
        return this.result;
    }

	public SimpleContainer getFuel() { return this.fuel; }

    public int getCraft() {
        return craft;
    }

    /**
     * tick works only while craft equals 1, and any failed guard resets it to 0.
     */
    public void setCraft(int craft) {
        this.craft = craft;
    }

    public int getCraftingTimer() {
        return craftingTimer;
    }

	public int getCurrentFuel() {
		return currentFuel;
	}
}
