/*
 * Creates the doorbell sound event, keeps it in SOUNDS under the key doorbell, and registers that
 * same instance during the sound-event registry event.
 */
package com.lanvorio.decocraft.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModuleSounds {

	public static Map<String, SoundEvent> SOUNDS = new HashMap<>();

	public static void register(RegisterEvent e) {
		SOUNDS.put("doorbell", SoundEvent.m_262824_(new ResourceLocation("decocraft", "doorbell")));

		e.register(ForgeRegistries.Keys.SOUND_EVENTS, (helper) ->{
			// The lookup depends on the put above having already run in this method.
			helper.register(new ResourceLocation("decocraft", "doorbell"), SOUNDS.get("doorbell"));
		});
	}
}
