/*
 * Registers the seat entity's renderer and the screens for the two mod menus, decobench and
 * decomposer; nothing here runs unless setup is called.
 */
package com.lanvorio.decocraft.client;

import com.lanvorio.decocraft.client.render.DecoSeatRenderer;
import com.lanvorio.decocraft.client.screens.DecobenchScreen;
import com.lanvorio.decocraft.client.screens.DecomposerScreen;
import com.lanvorio.decocraft.common.ModuleContainers;
import com.lanvorio.decocraft.common.ModuleEntities;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;

public class ClientHandler {

	public static void setup() {

		// Seat entities use DecoSeatRenderer, which draws nothing of its own.
		EntityRenderers.m_174036_(ModuleEntities.SEAT, DecoSeatRenderer::new);
		
		MenuScreens.m_96206_(ModuleContainers.DECOBENCH, DecobenchScreen::new);
		MenuScreens.m_96206_(ModuleContainers.DECOMPOSER, DecomposerScreen::new);
		
	}

}
