/*
 * Client-only mod-bus handlers, three in all, that hook the mod's content into rendering. Client
 * setup walks every block in ModuleBlocks.DECOBLOCKS and gives each a render layer chosen from its
 * meta, then binds AnimatedRenderer to the animated block entity type. The other two handlers
 * register the bbmodel geometry loader and the five particle providers.
 */
package com.lanvorio.decocraft.client;

import com.lanvorio.decocraft.client.particles.ParticleFallingLiquid;
import com.lanvorio.decocraft.client.particles.ParticleFlame;
import com.lanvorio.decocraft.client.particles.ParticleSmoke;
import com.lanvorio.decocraft.client.render.AnimatedRenderer;
import com.lanvorio.decocraft.common.ModuleBlocks;
import com.lanvorio.decocraft.common.ModuleParticleTypes;
import com.lanvorio.decocraft.common.ModuleTileEntities;
import com.lanvorio.decocraft.common.blocks.DecocraftBlock;
import com.lanvorio.decocraft.models.bbmodel.BlockbenchLoader;

import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "decocraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientEvents {

	
	@SubscribeEvent
	static void clientSetup(FMLClientSetupEvent event) {
		// Both candidate layers are fetched once before the loop, and each block gets one of these
		// two and no other.
		RenderType cutoutCulling = RenderType.m_110463_(); 
		RenderType translucentCulling = RenderType.m_110466_(); 
	    RenderType renderer;
		
		for(Map.Entry<String, Block> entry : ModuleBlocks.DECOBLOCKS.entrySet()){
			// Every map value is cast to DecocraftBlock, so any other block type in DECOBLOCKS
			// throws ClassCastException here.
			DecocraftBlock block = (DecocraftBlock) entry.getValue();
			// Animated blocks always get translucentCulling whatever their transparency flag;
			// other blocks get it only when meta.transparency is true, else cutoutCulling.
			// Objects.equals lets a null meta.type count as not animated.
			if (!Objects.equals(block.meta.type, "animated")) {
				if (!block.meta.transparency) {
					renderer = cutoutCulling;
				} else {
					renderer = translucentCulling;
				}
			} else {
				 renderer = translucentCulling;
			}
			ItemBlockRenderTypes.setRenderLayer(block, renderer);
		}

		BlockEntityRenderers.m_173590_(ModuleTileEntities.ANIMATED_TE, AnimatedRenderer::new);
	}
	
    @SubscribeEvent
    public static void onRegisterGeometryLoaders(ModelEvent.RegisterGeometryLoaders event) {
        // Models naming the loader key bbmodel are handed to the single shared BlockbenchLoader
        // instance.
        event.register("bbmodel", BlockbenchLoader.INSTANCE);
    }

	@SuppressWarnings("resource")
	@SubscribeEvent
	static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
		
		// Providers are registered on the client's engine; FALLING_WATER uses FactoryWaterRandom,
		// which yields a particle on only about half of its calls.
		ParticleEngine pe = Minecraft.m_91087_().f_91061_;

		pe.m_107378_(ModuleParticleTypes.SMOKE_NORMAL, ParticleSmoke.ProviderNormal::new);
		pe.m_107378_(ModuleParticleTypes.SMOKE_SMALL, ParticleSmoke.ProviderSmall::new);
		pe.m_107378_(ModuleParticleTypes.FLAME_NORMAL, ParticleFlame.ProviderNormal::new);
		pe.m_107378_(ModuleParticleTypes.FLAME_SMALL, ParticleFlame.ProviderSmall::new);
		pe.m_107378_(ModuleParticleTypes.FALLING_WATER, ParticleFallingLiquid.FactoryWaterRandom::new);
		
	}

}
