/*
 * Plain data object that Gson fills from model JSON; Gson skips the transient fields, and
 * BBModelLoader.parse builds them afterwards.
 */
package com.lanvorio.decocraft.models.bbmodel;

import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Animation;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Element;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.ElementBase;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Meta;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.OutlinerNode;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Resolution;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Texture;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.VisibleBounds;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;

public class BBModel {
    public Meta meta;
	public String name;
	public String geometry_name;
	public VisibleBounds visible_box;
	public Resolution resolution;
	public List<Element> elements;
	public List<OutlinerNode> outliner;
	public List<Texture> textures;
	public List<Animation> animations;
	/**
	 * parse creates this list sized to the texture count but leaves it empty.
	 */
	public transient List<BufferedImage> textureImages;

	/**
	 * Keyed by uuid; holds every element plus every outliner group met while walking the outliner.
	 */
	public transient Map<String, ElementBase> uuidMap;
	/**
	 * Outliner nodes in depth-first order, each group before its children.
	 */
	public transient List<ElementBase> outlinerFlatList;
	public transient Map<String, Animation> animationPerName;
	
	@Override
	public String toString() {
		// -1 marks a null list, which keeps it apart from an empty one.
		return String.format("<BBModel: %s | elem: %d | anim: %d>", this.name, this.elements == null ? -1 : this.elements.size(), this.animations == null ? -1 : this.animations.size());
	}
}
