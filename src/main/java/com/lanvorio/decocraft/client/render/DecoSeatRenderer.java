/*
 * Seat entity renderer that draws nothing of its own: the texture lookup returns null and the
 * m_7649_ override has an empty body, replacing whatever the superclass does there.
 */
package com.lanvorio.decocraft.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lanvorio.decocraft.common.entities.DecoSeatEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class DecoSeatRenderer extends EntityRenderer<DecoSeatEntity> {

	public DecoSeatRenderer(EntityRendererProvider.Context ctx)  {
		super(ctx);
	}

	@Override
	public ResourceLocation m_5478_(DecoSeatEntity entity) {
		return null;  
	}

	@Override
	protected void m_7649_(DecoSeatEntity entity, Component name, PoseStack matrix, MultiBufferSource buffer, int packedLight){
		
	}
	
}
