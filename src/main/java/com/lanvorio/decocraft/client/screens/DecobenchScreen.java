/*
 * A container screen for a decoration workbench. It draws the panel, colour gauges, raw-material
 * count, craft progress and a scroll elevator over the item grid. Each click, drag, wheel turn and
 * key press is hit-tested here and then mirrored to the server as a CDecobench packet. The
 * per-tick method runs the blink and craft animations and repeats scrolling while an arrow or the
 * elevator bar is held. The chosen tab, the scroll offset and the search text all pass through
 * updateTab and scrolled, so the container and the server see the same view.
 */
package com.lanvorio.decocraft.client.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanvorio.decocraft.common.containers.DecobenchContainer;
import com.lanvorio.decocraft.common.groups.GroupSelector;
import com.lanvorio.decocraft.common.items.DecoBlockItem;
import com.lanvorio.decocraft.common.tileentities.DecobenchTileEntity;
import com.lanvorio.decocraft.network.DecocraftPacketHandler;
import com.lanvorio.decocraft.network.client.CDecobenchClick;
import com.lanvorio.decocraft.network.client.CDecobenchCraft;
import com.lanvorio.decocraft.network.client.CDecobenchScroll;
import com.lanvorio.decocraft.network.client.CDecobenchSearch;
import com.lanvorio.decocraft.network.client.CDecobenchSelectTab;
import com.lanvorio.decocraft.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;

import org.apache.commons.lang3.StringUtils;

@OnlyIn(Dist.CLIENT)
public class DecobenchScreen extends AbstractContainerScreen<DecobenchContainer> {

	private static final ResourceLocation DECOBENCH_LOCATION = new ResourceLocation("decocraft", "gui/decobench.png");
	private static final ResourceLocation RAW_MATERIAL_LOCATION = new ResourceLocation("decocraft", "textures/item/raw_material.png");
	
	private static final int TABS_LEFT = 48;
	private static final int TABS_HSPACING = 127;
	private static final int TABS_TOP = 21;
	private static final int TABS_WIDTH = 9;
	private static final int TABS_HEIGHT = 9;
	private static final int ELEV_LEFT = 185;
	private static final int ELEV_TOP = 39;
	private static final int ELEV_ARROW_WIDTH = 9;
	private static final int ELEV_ARROW_HEIGHT = 8;
	private static final int ELEV_MAIN_WIDTH = 9;
	private static final int ELEV_MAIN_HEIGHT = 49;
	private static final int ELEV_CURSOR_WIDTH = 9;
	private static final int ELEV_CURSOR_HEIGHT = 6;
	private static final int ELEV_ARROW_VSPACING = 57;
	private static final int ELEV_MAIN_VSPACING = 8;
	private static final int ELEV_CURSOR_VSPACING = 9;
	private static final int CLOSE_LEFT = 188;
	private static final int CLOSE_TOP = 3;
	private static final int CLOSE_WIDTH = 11;
	private static final int CLOSE_HEIGHT = 11;
	private static final int CRAFTING_LEFT = 51;
	private static final int CRAFTING_TOP = 120;
	private static final int CRAFTING_WIDTH = 24;
	private static final int CRAFTING_HEIGHT = 11;
	private static final int SEARCH_LEFT = 188;
	private static final int SEARCH_TOP = 21;
	private static final int SEARCH_WIDTH = 11;
	private static final int SEARCH_HEIGHT = 11;
	private static final int INVENTORY_TOP = 140;
	private static final int INVENTORY_WIDTH = 171;
	private static final int INVENTORY_HEIGHT = 29;
	private static final int COLORS_LEFT = 9;
	private static final int COLORS_TOP = 54;
	private static final int COLORS_SPACING = 9;
	private static final int COLORS_HEIGHT = 25;
	private static final int RAW_MATERIAL_TOP = 107;
	private static final int RAW_MATERIAL_LEFT = 15;
	private static final int RAW_MATERIAL_WIDTH = 14;
	private static final int RAW_MATERIAL_HEIGTH = 16;
	private static final int CRAFTING_BAR_TOP = 122;
	private static final int CRAFTING_BAR_LEFT = 103;
	private static final int CRAFTING_BAR_WIDTH = 62;
	private static final int CRAFTING_BAR_HEIGHT = 7;
	private static final float COLORS_MAX_HEIGHT = 25.0f;
	private static final float CRAFTING_MAX_LENGHT = 60.0f;
	/**
	 * Tab names in cycling order: "all" first, then the keys of GroupSelector.SELECT in sorted
	 * order; currentTab indexes this list.
	 */
	private final List<String> tabs = new ArrayList<>();
	/**
	 * Normalised scroll position, kept in 0..1 by scrolled and passed to the container and the
	 * server.
	 */
	private float scrollOffset;
	/**
	 * Control under the last left press; it picks the hover image in render and drives held
	 * scrolling in the tick method until the button is released.
	 */
	private Button currentButton = Button.NONE;
	private boolean searchMode = false;
	private int currentTab = 0;
	private EditBox searchBox;
	private String prevTab = "all";
	/**
	 * Cursor pixel offset inside the elevator bar, from 0 to 42; it is recomputed from
	 * scrollOffset on every scroll.
	 */
	private int elevCurVSpacing = 0;
	private Slot lastSlotClicked;
	private int cursorTimer = 0;
	/**
	 * Texture u,v of the slot highlight; v flips between 22 and 44 to make it blink.
	 */
	private int[] cursorUV = { 203, 22 };
	private int craftTimer = 0;
	/**
	 * Texture u,v of the craft animation frame; u flips between 203 and 222 while crafting is on.
	 */
	private int[] craftUV = {203, 66};
	
	public DecobenchScreen(DecobenchContainer container, Inventory playerInventory, Component title) {
		super(container, playerInventory, title);
        // Panel size of 203 by 140, the area that m_7286_ blits from the texture's top-left
        // corner.
        this.f_97726_ = 203;
        this.f_97727_ = 140;
        tabs.add("all");
        MapUtil.sortByKey(GroupSelector.SELECT).forEach((key, value) -> tabs.add(key));
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// The box sits over the tab label row at y 21, spanning x 49 to 182 between the two tab
		// arrows; the render method turns it on and off each frame from searchMode.
		searchBox = new EditBox(this.f_96547_, this.f_97735_ + 49, this.f_97736_ + 21, 133, 9, MutableComponent.m_237204_(new TranslatableContents("itemGroup.search", null, new Object[0])));
		searchBox.m_94199_(50);
		searchBox.m_94182_(true);
		searchBox.m_94194_(false);
		searchBox.m_94202_(16777215);
	}
	
	@Override
    public void m_181908_() {
		super.m_181908_();
		// Every 10 ticks the highlight swaps texture rows, so it blinks with a 20-tick period; a
		// slot click resets the timer.
		cursorTimer++;
		if(cursorTimer >= 10) {
			cursorTimer = 0;
			cursorUV[1] = cursorUV[1] == 22 ? 44 : 22;
		}
		// When crafting is off, the frame is pinned to u 203. When it is on, the frame swaps every
		// 5 ticks.
		if(this.f_97732_.crafting[0] == 0) {
			craftUV[0] = 203;
		} else {
			craftTimer++;
			if(craftTimer >= 5) {
				craftTimer = 0;
				craftUV[0] = craftUV[0] == 203 ? 222 : 203;
			}
		}
		// Holding an arrow or the bar area beside the cursor scrolls one step per tick. A +1 delta
		// moves the offset up by 1/scrollRange.
		switch(currentButton) {
			case ELEV_UP:
			case ELEV_MAIN_TOP:
				scrolled(1.0);
				break;
			case ELEV_DOWN:
			case ELEV_MAIN_BOTTOM:
				scrolled(-1.0);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void m_88315_(GuiGraphics gui, int x, int y, float partialTicks) {
		// The background and slots are drawn by super first, and every overlay below goes on top
		// of them. Hover images come after the base buttons so that they cover them.
		this.m_280273_(gui);
		super.m_88315_(gui, x, y, partialTicks);
		
		RenderSystem.setShader(GameRenderer::m_172817_);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.setShaderTexture(0, DECOBENCH_LOCATION);
		
		//Render elevator arrow up
		gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + ELEV_LEFT, this.f_97736_ + ELEV_TOP, 229, 0, ELEV_ARROW_WIDTH, ELEV_ARROW_HEIGHT, 256, 256);
		//Render elevator arrow down
		gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + ELEV_LEFT, this.f_97736_ + ELEV_TOP + ELEV_ARROW_VSPACING, 229, 8, ELEV_ARROW_WIDTH, ELEV_ARROW_HEIGHT, 256, 256);
		//Render selection bar
		gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + ELEV_LEFT, this.f_97736_ + ELEV_TOP + ELEV_MAIN_VSPACING, 247, 0, ELEV_MAIN_WIDTH, ELEV_MAIN_HEIGHT, 256, 256);
		//Render elevator cursor
		gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + ELEV_LEFT, this.f_97736_ + ELEV_TOP + ELEV_CURSOR_VSPACING + elevCurVSpacing, 247, 49, ELEV_CURSOR_WIDTH, ELEV_CURSOR_HEIGHT, 256, 256);
		//Render close button
		gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + CLOSE_LEFT, this.f_97736_ + CLOSE_TOP, 225, 34, CLOSE_WIDTH, CLOSE_HEIGHT, 256, 256);
		//Render craft button
		gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + CRAFTING_LEFT, this.f_97736_ + CRAFTING_TOP, 205, 0, CRAFTING_WIDTH, CRAFTING_HEIGHT, 256, 256);
		//Render search button
		gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + SEARCH_LEFT, this.f_97736_ + SEARCH_TOP, 225, 45, SEARCH_WIDTH, SEARCH_HEIGHT, 256, 256);
		//Render tabs buttons
		if(searchMode) {
			// In search mode the tab arrows are not drawn and a different search button image
			// covers the normal one.
			gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + SEARCH_LEFT, this.f_97736_ + SEARCH_TOP, SEARCH_LEFT + 48, SEARCH_TOP + 24, SEARCH_WIDTH, SEARCH_HEIGHT, 256, 256);
		} else {
			gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + TABS_LEFT, this.f_97736_ + TABS_TOP, 229, 16, TABS_WIDTH, TABS_HEIGHT, 256, 256);
			gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + TABS_LEFT + TABS_HSPACING, this.f_97736_ + TABS_TOP, 229, 25, TABS_WIDTH, TABS_HEIGHT, 256, 256);
		}
		
		//Hover buttons
		switch(currentButton) {
			case ELEV_UP:
				gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + ELEV_LEFT, this.f_97736_ + ELEV_TOP, ELEV_LEFT + 53, 0, ELEV_ARROW_WIDTH, ELEV_ARROW_HEIGHT, 256, 256);
				break;
			case ELEV_DOWN:
				gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + ELEV_LEFT, this.f_97736_ + ELEV_TOP + ELEV_ARROW_VSPACING, ELEV_LEFT + 53, 8, ELEV_ARROW_WIDTH, ELEV_ARROW_HEIGHT, 256, 256);
				break;
			case TABS_LEFT:
				gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + TABS_LEFT, this.f_97736_ + TABS_TOP, TABS_LEFT + 190, TABS_TOP - 5 , TABS_WIDTH, TABS_HEIGHT, 256, 256);
				break;
			case TABS_RIGHT:
				gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + TABS_LEFT + TABS_HSPACING, this.f_97736_ + TABS_TOP , TABS_LEFT + 190, TABS_TOP + 4, TABS_WIDTH, TABS_HEIGHT, 256, 256);
				break;
			case ELEV_CURSOR:
				gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + ELEV_LEFT, this.f_97736_ + ELEV_TOP + ELEV_CURSOR_VSPACING + elevCurVSpacing, 247, 49 + ELEV_CURSOR_HEIGHT, ELEV_CURSOR_WIDTH, ELEV_CURSOR_HEIGHT, 256, 256);
				break;
			case CLOSE:
				gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + CLOSE_LEFT, this.f_97736_ + CLOSE_TOP, CLOSE_LEFT + 48, CLOSE_TOP + 31, CLOSE_WIDTH, CLOSE_HEIGHT, 256, 256);
				break;
			default:
				break;
		}
		
		//Render crafttimer
		gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + 83, this.f_97736_ + 120, craftUV[0], craftUV[1], 17, 13, 256, 256);
		
		//Render colors
		int[] colorsDisplay = {
				(int) Math.ceil(COLORS_MAX_HEIGHT - (this.f_97732_.colors[0] / DecobenchTileEntity.COLORS_MAX * COLORS_MAX_HEIGHT)),
				(int) Math.ceil(COLORS_MAX_HEIGHT - (this.f_97732_.colors[1] / DecobenchTileEntity.COLORS_MAX * COLORS_MAX_HEIGHT)),
				(int) Math.ceil(COLORS_MAX_HEIGHT - (this.f_97732_.colors[2] / DecobenchTileEntity.COLORS_MAX * COLORS_MAX_HEIGHT)),
		};
		
		// The red, green and blue gauges are 9-pixel columns at x 9, 18 and 27. Each is filled
		// from its gap down to the gauge bottom at y 79.
		gui.m_280024_(this.f_97735_ + COLORS_LEFT, this.f_97736_ + COLORS_TOP + colorsDisplay[0], this.f_97735_ + COLORS_LEFT + COLORS_SPACING, this.f_97736_ + COLORS_TOP + COLORS_HEIGHT, 0xFFFF0000, 0xFFFF0000);
		gui.m_280024_(this.f_97735_ + COLORS_LEFT + COLORS_SPACING, this.f_97736_ + COLORS_TOP + colorsDisplay[1], this.f_97735_ + COLORS_LEFT + COLORS_SPACING + COLORS_SPACING, this.f_97736_ + COLORS_TOP + COLORS_HEIGHT, 0xFF00FF00, 0xFF00FF00);
		gui.m_280024_(this.f_97735_ + COLORS_LEFT + COLORS_SPACING + COLORS_SPACING, this.f_97736_ + COLORS_TOP + colorsDisplay[2], this.f_97735_ + COLORS_LEFT + COLORS_SPACING + COLORS_SPACING + COLORS_SPACING, this.f_97736_ + COLORS_TOP + COLORS_HEIGHT, 0xFF0000FF, 0xFF0000FF);

		//Render color bars
		gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + 7, this.f_97736_ + 53, 203, 108, 7 + 23, 32 + 1, 256, 256);
		
		if(lastSlotClicked != null) {
			// The 22 by 22 highlight is offset 5 left and 2 up from the clicked slot's position so
			// that it frames the slot.
			gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + lastSlotClicked.f_40220_ - 5, this.f_97736_ + lastSlotClicked.f_40221_ - 2, cursorUV[0], cursorUV[1], 22, 22, 256, 256);			
		}
		
		if(this.f_97732_.crafting[0] == 1) {
			gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + CRAFTING_LEFT, this.f_97736_ + CRAFTING_TOP, 205, 0 + 11, CRAFTING_WIDTH, CRAFTING_HEIGHT, 256, 256);
			// Progress is scaled to at most 60 pixels when crafting[1] reaches CRAFTING_TIME. That
			// fits inside the 62-wide bar frame with one pixel of border each side, and the frame
			// is blitted after the fill to outline it.
			int crafting = (int) Math.ceil(this.f_97732_.crafting[1] / DecobenchTileEntity.CRAFTING_TIME * CRAFTING_MAX_LENGHT);
			gui.m_280024_(this.f_97735_ + CRAFTING_BAR_LEFT + 1, this.f_97736_ + CRAFTING_BAR_TOP + 1, this.f_97735_ + CRAFTING_BAR_LEFT + 1 + crafting, this.f_97736_ + CRAFTING_BAR_TOP + CRAFTING_BAR_HEIGHT - 1, 0xFFFFFF00, 0xFFFFFF00);
			gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + CRAFTING_BAR_LEFT, this.f_97736_ + CRAFTING_BAR_TOP, 171, 0 + 141, CRAFTING_BAR_WIDTH, CRAFTING_BAR_HEIGHT, 256, 256);
		}
		
		if(this.f_97732_.rawMaterial[0] > 0) {
			gui.m_280163_(DECOBENCH_LOCATION, this.f_97735_ + RAW_MATERIAL_LEFT, this.f_97736_ + RAW_MATERIAL_TOP, 203, 92, RAW_MATERIAL_WIDTH, RAW_MATERIAL_HEIGTH, 256, 256);			
			String msg = String.valueOf(this.f_97732_.rawMaterial[0]);
			// The count is centred under the 14-wide icon: x = left + 15 + 7 minus half the text
			// width, with y just below the icon at 107 + 16.
			gui.m_280488_(this.f_96547_, msg, (int) (this.f_97735_ + RAW_MATERIAL_LEFT + RAW_MATERIAL_WIDTH/2f - this.f_96547_.m_92895_(msg)/2f), this.f_97736_ + RAW_MATERIAL_TOP + RAW_MATERIAL_HEIGTH, 0xFFFFFF);
		}
		
		// The search box's flags are set every frame from searchMode, so toggling the mode needs
		// no other bookkeeping.
		if(searchMode) {
			searchBox.m_94194_(true);
			searchBox.m_94190_(false);
			searchBox.m_93692_(true);
			searchBox.m_88315_(gui, x, y, partialTicks);
		} else {
			searchBox.m_94194_(false);
			searchBox.m_94190_(true);
			searchBox.m_93692_(false);
			String tab = StringUtils.capitalize(tabs.get(currentTab));
			// The tab label is centred at x 116, the midpoint between the left arrow at 48 and the
			// right arrow's far edge at 175 + 9 = 184.
			gui.m_280488_(this.f_96547_, tab, (int) (this.f_97735_ + 116f - this.f_96547_.m_92895_(tab)/2f), this.f_97736_ + TABS_TOP, 0x00B0B0B0);
		}
		
		this.m_280072_(gui, x, y);
	}
	
	@Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Only one tooltip is shown, by priority: first the hovered slot's item through
        // renderTooltip, then the colour readout when the mouse is over the three gauges, then the
        // material count over its icon.
        if (this.f_96541_.f_91074_.f_36095_.m_142621_().m_41619_() && this.f_97734_ != null && this.f_97734_.m_6657_())
        {
        	renderTooltip(guiGraphics, this.f_97734_.m_7993_(), mouseX, mouseY);
        } else if(	mouseX >= this.f_97735_ + COLORS_LEFT &&
        			mouseX <= this.f_97735_ + COLORS_LEFT + COLORS_SPACING + COLORS_SPACING + COLORS_SPACING &&
        			mouseY >= this.f_97736_ + COLORS_TOP &&
        			mouseY <= this.f_97736_ + COLORS_TOP + COLORS_HEIGHT
        ) {
        	List<Component> tooltip = new ArrayList<>();
        	// The key strings carry the § colour codes themselves, and each value is wrapped in
        	// the same colour code and reset with §r.
        	tooltip.add(MutableComponent.m_237204_(new TranslatableContents("§cRed§r: %s", null, new Object[] {"§c" + this.f_97732_.colors[0] + "§r"})));
        	tooltip.add(MutableComponent.m_237204_(new TranslatableContents("§2Green§r: %s", null, new Object[] {"§2" + this.f_97732_.colors[1] + "§r"})));
        	tooltip.add(MutableComponent.m_237204_(new TranslatableContents("§9Blue§r: %s", null, new Object[] {"§9" + this.f_97732_.colors[2] + "§r"})));
            guiGraphics.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
        } else if(	mouseX >= this.f_97735_ + RAW_MATERIAL_LEFT &&
					mouseX <= this.f_97735_ + RAW_MATERIAL_LEFT + RAW_MATERIAL_WIDTH &&
					mouseY >= this.f_97736_ + RAW_MATERIAL_TOP &&
					mouseY <= this.f_97736_ + RAW_MATERIAL_TOP + RAW_MATERIAL_HEIGTH
		) {
	    	List<Component> tooltip = new ArrayList<>();
	    	tooltip.add(MutableComponent.m_237204_(new TranslatableContents("Materials: %s", null, new Object[] {this.f_97732_.rawMaterial[0]})));
            guiGraphics.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
		}
		
    }
	
	protected void renderTooltip(GuiGraphics pGuiGraphics, ItemStack pStack, int pX, int pY)
	{
		// The item's normal tooltip lines are fetched, with the advanced or default flag chosen
		// from the client option.
		List<Component> tooltip = pStack.m_41651_(this.f_96541_.f_91074_, this.f_96541_.f_91066_.f_92125_ ? TooltipFlag.Default.f_256730_ : TooltipFlag.Default.f_256752_);
		// For deco block items a blank spacer line is added, then the item's red, green and blue
		// values, then its material cost.
		if(pStack.m_41720_() instanceof DecoBlockItem) {
			DecoBlockItem item = (DecoBlockItem)pStack.m_41720_();
			tooltip.add(MutableComponent.m_237204_(new TranslatableContents("", null, new Object[] {})));
			tooltip.add(MutableComponent.m_237204_(new TranslatableContents("§cR§2G§9B§r: %s %s %s", null, new Object[] {"§c" + item.getRed() + "§r", "§2" + item.getGreen() + "§r", "§9" + item.getBlue() + "§r"})));
			tooltip.add(MutableComponent.m_237204_(new TranslatableContents("Materials: %s", null, new Object[] {item.getMaterial()})));
		}
		pGuiGraphics.m_280666_(this.f_96547_, tooltip, pX, pY);
	}
	
	@Override
	protected void m_280003_(GuiGraphics gui, int x, int y) {
		// Do not render Text
	}
	
	@Override
	protected void m_7286_(GuiGraphics gui, float partialTick, int x, int y) {
		RenderSystem.setShader(GameRenderer::m_172817_);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.setShaderTexture(0, DECOBENCH_LOCATION);
		int left = this.f_97735_;
		// The panel's vertical position is recomputed here by centring its height in the screen
		// height.
		int top = (this.f_96544_ - this.f_97727_) / 2;
		gui.m_280218_(DECOBENCH_LOCATION, left, top, 0, 0, f_97726_, f_97727_);
		// The inventory strip is centred horizontally: 203 / 2 - 85 = 16 pixels in, and 171 wide,
		// taken from texture row 141 just below the panel image.
		gui.m_280218_(DECOBENCH_LOCATION, this.f_97735_ + this.f_97726_ / 2 - 85, this.f_97736_ + INVENTORY_TOP, 0, 141, INVENTORY_WIDTH, INVENTORY_HEIGHT);
	}
	
	private boolean canScroll() {
		return this.f_97732_.canScroll();
	}
	
	@Override
 	protected void m_6597_(@Nullable Slot pSlot, int pSlotId, int pMouseButton, ClickType pType) {
		// Slots below CONTAINER_SLOT_ID use the default handling with the click type forced to
		// PICKUP, whatever type was passed in.
		if(pSlotId < DecobenchContainer.CONTAINER_SLOT_ID) {
			super.m_6597_(pSlot, pSlotId, pMouseButton, ClickType.PICKUP);
		} else {
			// Other slots are never moved locally. The slot is remembered for the blinking
			// highlight and for resending after scrolls, and its item is sent to the server as a
			// click.
			lastSlotClicked = pSlot;
			cursorTimer = 0;
			DecocraftPacketHandler.HANDLER.send(PacketDistributor.SERVER.noArg(), new CDecobenchClick(pSlot.m_7993_()));
		}
	}
	
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int pButton) {
		// Only the left button is hit-tested, against coordinates relative to the panel origin.
		// The first matching rectangle wins, and the event is always passed on to super
		// afterwards.
		if(pButton == 0)
		{
			double left = mouseX-this.f_97735_;
			double top = mouseY-this.f_97736_;
			if(left >= TABS_LEFT && left <= TABS_LEFT + TABS_WIDTH && top >= TABS_TOP && top <= TABS_TOP + TABS_HEIGHT) {
					currentButton = Button.TABS_LEFT;
					// Tabs wrap around: with three tabs, going left from index 0 lands on index 2,
					// and going right from the last index lands on 0.
					currentTab--;
					if(currentTab < 0) {
						currentTab = tabs.size()-1;
					}
					updateTab(tabs.get(currentTab), 0f);
			} else if(left >= TABS_LEFT+TABS_HSPACING && left <= TABS_LEFT+TABS_HSPACING + TABS_WIDTH && top >= TABS_TOP && top <= TABS_TOP + TABS_HEIGHT) {
					currentButton = Button.TABS_RIGHT;
					currentTab++;
					if(currentTab >= tabs.size()) {
						currentTab = 0;
					}
					updateTab(tabs.get(currentTab), 0f);
			} else if(left >= ELEV_LEFT && left <= ELEV_LEFT + ELEV_ARROW_WIDTH && top >= ELEV_TOP && top <= ELEV_TOP + ELEV_ARROW_HEIGHT) {
				currentButton = Button.ELEV_UP;
			} else if(left >= ELEV_LEFT && left <= ELEV_LEFT + ELEV_ARROW_WIDTH && top >= ELEV_TOP + ELEV_ARROW_VSPACING && top <= ELEV_TOP + ELEV_ARROW_VSPACING + ELEV_ARROW_HEIGHT) {
				currentButton = Button.ELEV_DOWN;
			} else if(left >= ELEV_LEFT+1 && left <= ELEV_LEFT+1 + 7 && top >= ELEV_TOP+ELEV_CURSOR_VSPACING && top <= ELEV_TOP+ELEV_CURSOR_VSPACING + elevCurVSpacing) {
				currentButton = Button.ELEV_MAIN_TOP;
			} else if(left >= ELEV_LEFT+1 && left <= ELEV_LEFT+1 + 7 && top >= ELEV_TOP+ELEV_CURSOR_VSPACING+elevCurVSpacing+ELEV_CURSOR_HEIGHT && top <= ELEV_TOP+ELEV_CURSOR_VSPACING+ELEV_MAIN_HEIGHT-1) {
				currentButton = Button.ELEV_MAIN_BOTTOM;
			} else if(left >= ELEV_LEFT && left <= ELEV_LEFT + ELEV_CURSOR_WIDTH && top >= ELEV_TOP+ELEV_CURSOR_VSPACING+elevCurVSpacing && top <= ELEV_TOP+ELEV_CURSOR_VSPACING+elevCurVSpacing + ELEV_CURSOR_HEIGHT) {
				currentButton = Button.ELEV_CURSOR;
			} else if(left >= CLOSE_LEFT && left <= CLOSE_LEFT + CLOSE_WIDTH && top >= CLOSE_TOP && top <= CLOSE_TOP + CLOSE_HEIGHT) {
				currentButton = Button.CLOSE;
				// Closing the screen closes the menu on the server too.
				this.m_7379_();
			} else if(left >= CRAFTING_LEFT && left <= CRAFTING_LEFT + CRAFTING_WIDTH && top >= CRAFTING_TOP && top <= CRAFTING_TOP + CRAFTING_HEIGHT) {
				currentButton = Button.CRAFTING;
				// The craft flag is flipped on the client at once and the new value is sent, so
				// the button image and animation change before the server replies.
				this.f_97732_.crafting[0] = this.f_97732_.crafting[0] == 0 ? 1 : 0;
				DecocraftPacketHandler.HANDLER.send(PacketDistributor.SERVER.noArg(), new CDecobenchCraft(this.f_97732_.crafting[0]));
			} else if(left >= SEARCH_LEFT && left <= SEARCH_LEFT + SEARCH_WIDTH && top >= SEARCH_TOP && top <= SEARCH_TOP + SEARCH_HEIGHT) {
				currentButton = Button.SEARCH;
				// Entering search saves the current tab name, shows "all" and sends the current
				// search text. Leaving search restores the saved tab through updateTab.
				if(searchMode) {
					searchMode = false;
					updateTab(prevTab, 0f);
				} else {
					searchMode = true;
					prevTab = tabs.get(currentTab);
					updateTab("all", 0f);
					DecocraftPacketHandler.HANDLER.send(PacketDistributor.SERVER.noArg(), new CDecobenchSearch(searchBox.m_94155_()));
				}
			} else {
				currentButton = Button.NONE;
			}
		}
		return super.m_6375_(mouseX, mouseY, pButton);
	}
	
	@Override
	public boolean m_6348_(double pMouseX, double pMouseY, int pButton) {
		if(pButton == 0) {
			// Releasing the left button clears the pressed control, which stops held scrolling and
			// the pressed image.
			currentButton = Button.NONE;
		}
		return super.m_6348_(pMouseX, pMouseY, pButton);
	}
	
	@Override
	public boolean m_7979_(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
		if(pButton == 0 && currentButton == Button.ELEV_CURSOR) {
			// Only a grabbed cursor is dragged. The delta is doubled and negated, so with a
			// scrollRange of 4 a 1-pixel drag down gives delta -2 and moves the offset by +0.5.
			scrolled(-pDragY*2);
		}
		return super.m_7979_(pMouseX, pMouseY, pButton, pDragX, pDragY);
	}
	
	@Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        // When the container reports it cannot scroll, the wheel event is left unconsumed.
        if (!this.canScroll()) {
           return false;
        } else {
        	scrolled(pDelta);
           return true;
        }
    }
	
	private void scrolled(double pDelta) {
		// Rows of 7, rounded up, minus 4 rows that are always visible. Example: 30 items give
		// (30+6)/7 - 4 = 1, so one wheel notch moves the offset by the whole range. With 28 or
		// fewer items the range is 0 or negative and the offset stays at the top. Keep canScroll
		// in step with this formula.
		int scrollRange = (this.f_97732_.items.size() + DecobenchContainer.COLUMNS - 1) / DecobenchContainer.COLUMNS - DecobenchContainer.ROWS;
		scrollOffset = scrollRange > 0 ? (float)(scrollOffset - pDelta / scrollRange) : 0f;
		scrollOffset = Mth.m_14036_(scrollOffset, 0.0F, 1.0F);
		// A factor of 42 keeps the 6-pixel cursor inside the 49-pixel bar: at offset 0.5 the
		// cursor sits 21 pixels down.
		elevCurVSpacing = (int)(scrollOffset * 42);
        this.f_97732_.scrollTo(scrollOffset);
        DecocraftPacketHandler.HANDLER.send(PacketDistributor.SERVER.noArg(), new CDecobenchScroll(scrollOffset));
        // The remembered slot is clicked again after each scroll, so the server gets the item that
        // now shows in it.
        if(lastSlotClicked != null) {
        	DecocraftPacketHandler.HANDLER.send(PacketDistributor.SERVER.noArg(), new CDecobenchClick(lastSlotClicked.m_7993_()));
		}
	}
	
	private void updateTab(String tab, float scrollOffset) {
		// The container's item list is replaced first, so the scrolled call below measures the new
		// tab's item count.
		this.f_97732_.getTabItems(tab);
		this.scrollOffset = scrollOffset;
		// A zero delta only clamps the offset and repositions the cursor, then sends the scroll
		// and click packets. The offset is sent once more after the tab packet.
		this.scrolled(scrollOffset);
		DecocraftPacketHandler.HANDLER.send(PacketDistributor.SERVER.noArg(), new CDecobenchSelectTab(tab));
		DecocraftPacketHandler.HANDLER.send(PacketDistributor.SERVER.noArg(), new CDecobenchScroll(scrollOffset));
	}
	
	@Override
	public boolean m_5534_(char pCodePoint, int pModifiers) {
		// While searching, each typed character goes to the search box and the whole current text
		// is sent to the server. Returning true keeps the character from reaching the default
		// handling.
		if(searchMode) {
			searchBox.m_5534_(pCodePoint, pModifiers);
			DecocraftPacketHandler.HANDLER.send(PacketDistributor.SERVER.noArg(), new CDecobenchSearch(searchBox.m_94155_()));
			return true;
		} else
			return super.m_5534_(pCodePoint, pModifiers);
	}

	@Override
	public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
		// While searching, key presses go only to the search box. Because true is returned, the
		// screen's default key handling does not run.
		if(searchMode) {
			searchBox.m_7933_(pKeyCode, pScanCode, pModifiers);
			DecocraftPacketHandler.HANDLER.send(PacketDistributor.SERVER.noArg(), new CDecobenchSearch(searchBox.m_94155_()));
			return true;
		} else
			// Check the vanilla keys just in case
			return super.m_7933_(pKeyCode, pScanCode, pModifiers);
	}
	
	/**
	 * The clickable controls that currentButton can hold; NONE means no control is pressed.
	 */
	private enum Button
	{
		NONE, TABS_LEFT, TABS_RIGHT, ELEV_UP, ELEV_DOWN, ELEV_MAIN_TOP, ELEV_MAIN_BOTTOM, ELEV_CURSOR, CRAFTING, CLOSE, SEARCH;
	}
}
