/*
 * Creates a DecoBlockItem for each non-hidden block in ModuleBlocks.DECOBLOCKS and registers it
 * under the block's decoref, then adds two standalone items, all during the item registry event.
 * The block map must be filled before register runs.
 */
package com.lanvorio.decocraft.common;

import com.lanvorio.decocraft.common.blocks.DecocraftBlock;
import com.lanvorio.decocraft.common.items.DecoBlockItem;
import com.lanvorio.decocraft.common.items.ToolModelSwitch;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModuleItems {

	public static Item RAW_MATERIAL;

	public static Item TOOL_MODELSWITCH;
	
		public static void register(RegisterEvent e) {
			ModuleBlocks.DECOBLOCKS.forEach((key, value) -> {
				// The cast assumes every map value is a DecocraftBlock; any other type throws
				// ClassCastException.
				DecocraftBlock block = (DecocraftBlock)value;
				JsonContainer.Entry meta = block .meta;
					
				if (!meta.hidden) {
					Item.Properties properties = new Item.Properties();
					
					DecoBlockItem blockItem = new DecoBlockItem(block, properties);
					
					// One registration callback is added per block, so two entries with the same
					// decoref would register the same name twice.
					e.register(ForgeRegistries.Keys.ITEMS, (helper) ->{
						helper.register(new ResourceLocation("decocraft", meta.decoref), blockItem);
					});
				}
			});
	
			
			RAW_MATERIAL = new Item(new Item.Properties());
			
			e.register(ForgeRegistries.Keys.ITEMS, (helper) ->{
				helper.register(new ResourceLocation("decocraft", "raw_material"), RAW_MATERIAL);
			});
			
			TOOL_MODELSWITCH = new ToolModelSwitch(new Item.Properties());
			
			e.register(ForgeRegistries.Keys.ITEMS, (helper) ->{
				helper.register(new ResourceLocation("decocraft", "tool_modelswitch"), TOOL_MODELSWITCH);
			});
		}
}
