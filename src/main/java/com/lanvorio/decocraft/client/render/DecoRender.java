/*
 * Holds two ready-built render types, cutout and translucent, created once during class
 * initialisation and handed out by the two accessors; the private constructor only forwards to
 * RenderType.
 */
package com.lanvorio.decocraft.client.render;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderType;

public class DecoRender extends RenderType {

	private DecoRender(String pName, VertexFormat pFormat, VertexFormat.Mode pMode, int pBufferSize, boolean pAffectsCrumbling, boolean pSortOnUpload, Runnable pSetupState, Runnable pClearState) {
		super(pName, pFormat, pMode, pBufferSize, pAffectsCrumbling, pSortOnUpload, pSetupState, pClearState);
	}

	/**
	 * Built with a 131072 buffer and false as the sixth argument, where the translucent type below
	 * passes true.
	 */
	private final static RenderType CUTOUT =  RenderType.m_173215_("deco_cutout", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 131072, true, false, RenderType.CompositeState.m_110628_()
		.m_110671_(RenderType.f_110152_)
		.m_173292_(RenderType.f_173107_)
		.m_173290_(RenderType.f_110146_)
		.m_110691_(true)
	);

	/**
	 * Its 2097152 buffer is sixteen times the cutout's, and it adds two state calls, m_110685_ and
	 * m_110675_, which the cutout type lacks.
	 */
	private final static RenderType TRANSLUCENT = RenderType.m_173215_("deco_translucent", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 2097152, true, true, RenderType.CompositeState.m_110628_()
		.m_110671_(RenderType.f_110152_)
		.m_173292_(RenderType.f_173108_)
		.m_173290_(RenderType.f_110145_)
		.m_110685_(RenderType.f_110139_)
		.m_110675_(RenderType.f_110125_)
		.m_110691_(true)
	);

	public static RenderType cutout() {
		return CUTOUT;
	}

	public static RenderType translucent() {
		return TRANSLUCENT;
	}

}
