/*
 * Converts a JsonContainer.Entry to and from a CompoundTag, storing thirteen fields under keys
 * named after the fields.
 */
package com.lanvorio.decocraft.utils.nbt;

import com.lanvorio.decocraft.common.JsonContainer;

import net.minecraft.nbt.CompoundTag;

public class NBTMeta {


    /**
     * Creates an empty Entry and sets each listed field from its key; any Entry field not listed
     * here keeps the value the constructor gives it.
     */
    public static JsonContainer.Entry fromNBT(CompoundTag tag) {
        JsonContainer.Entry meta = new JsonContainer.Entry();

        meta.name = tag.m_128461_("name");
        meta.decoref = tag.m_128461_("decoref");
        meta.model = tag.m_128461_("model");
        meta.material = tag.m_128461_("material");
        meta.shape = tag.m_128461_("shape");
        meta.type = tag.m_128461_("type");
        meta.scale = tag.m_128457_("scale");
        meta.hidden = tag.m_128471_("hidden");
        meta.tabs = tag.m_128461_("tabs");
        meta.transparency = tag.m_128471_("transparency");
        meta.passable = tag.m_128471_("passable");
        meta.culling = tag.m_128471_("culling");
        meta.default_animation = tag.m_128461_("default_animation");

        return meta;
    }

    /**
     * Key names and accessor pairs must stay in step with fromNBT, or a saved field is read from
     * the wrong key or as the wrong kind of value.
     */
    public static CompoundTag toNBT(JsonContainer.Entry meta) {
        CompoundTag tag = new CompoundTag();

        tag.m_128359_("name", meta.name);
        tag.m_128359_("decoref", meta.decoref);
        tag.m_128359_("model", meta.model);
        tag.m_128359_("material", meta.material);
        tag.m_128359_("shape", meta.shape);
        tag.m_128359_("type", meta.type);
        tag.m_128350_("scale", meta.scale);
        tag.m_128379_("hidden", meta.hidden);
        tag.m_128359_("tabs", meta.tabs);
        tag.m_128379_("transparency", meta.transparency);
        tag.m_128379_("passable", meta.passable);
        tag.m_128379_("culling", meta.culling);
        tag.m_128359_("default_animation", meta.default_animation);

        return tag;
    }
}
