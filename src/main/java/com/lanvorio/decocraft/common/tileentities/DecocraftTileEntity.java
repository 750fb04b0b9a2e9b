/*
 * Runs timed behavior for a decoration block from its JsonContainer.Entry. One countdown fires the
 * entry's script trigger through DecocraftBlock.script. Another moves the block to the next
 * numbered frame through DecocraftBlock.scriptLink. Each countdown reloads from the entry when it
 * reaches 0, and -1 turns it off.
 */
package com.lanvorio.decocraft.common.tileentities;

import com.lanvorio.decocraft.common.JsonContainer;
import com.lanvorio.decocraft.common.ModuleBlocks;
import com.lanvorio.decocraft.common.ModuleTileEntities;
import com.lanvorio.decocraft.common.blocks.DecocraftBlock;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DecocraftTileEntity extends BlockEntity{
	
	private JsonContainer.Entry meta;
	
	/**
	 * These are countdowns. At -1 a value is below 0, so tick never changes it again.
	 */
	private int counter;
	private int frametime;
	
	public DecocraftTileEntity(BlockPos blockPos, BlockState blockState) {
		super(ModuleTileEntities.DECOCRAFT, blockPos, blockState);
	}
	
	/**
	 * A null entry turns off both countdowns. The two-argument constructor leaves them at 0, and
	 * the first tick turns that into -1 without reading meta.
	 */
	public DecocraftTileEntity(BlockPos blockPos, BlockState blockState, JsonContainer.Entry entry)
	{
		this(blockPos, blockState);
		
		if(entry != null)
		{
			this.meta = entry;
			
			this.counter = entry.script.counter;
			this.frametime = entry.flipbook.frametime;
		}
		else
		{
			this.meta = null;
			
			this.counter = -1;
			this.frametime = -1;
		}
	}

	public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T t) {
		DecocraftTileEntity tile = (DecocraftTileEntity) t;
		
		// script block
		if(tile.counter >= 0)
		{
			tile.counter--;
			if(tile.counter == 0)
			{
				tile.counter = tile.meta.script.counter;
				DecocraftBlock.script(level, blockPos, blockState, tile.meta.script.trigger);
			}
		}
		
		// flipbook block
		if(tile.frametime >= 0)
		{
			tile.frametime--;
			if(tile.frametime == 0)
			{
				tile.frametime = tile.meta.flipbook.frametime;
				// A decoref such as lamp.03 becomes lamp.04. If that key is missing from
				// DECOBLOCKS, the frame wraps to lamp.00. A digit run too large for int makes
				// parseInt throw.
				Pattern pattern = Pattern.compile("(?<mat>[a-zA-Z_0-9]+)\\.(?<num>\\d+)");
				Matcher matcher = pattern.matcher(tile.meta.decoref);
				if(matcher.find())
				{
					String mat = String.format("%s.%02d", matcher.group(1), Integer.parseInt(matcher.group(2)) + 1);
					if (!ModuleBlocks.DECOBLOCKS.containsKey(mat))
						mat = String.format("%s.%02d", matcher.group(1), 0);
					DecocraftBlock.scriptLink(level, blockPos, blockState, mat);
				}
				else
					System.out.println(matcher);
			}
		}
	}
}
