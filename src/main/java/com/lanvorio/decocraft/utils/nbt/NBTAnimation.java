/*
 * Converts a BBModelParts.Animation to and from a CompoundTag, storing thirteen fields under keys
 * named after the fields.
 */
package com.lanvorio.decocraft.utils.nbt;

import com.lanvorio.decocraft.models.bbmodel.BBModelParts;

import net.minecraft.nbt.CompoundTag;

public class NBTAnimation {

    /**
     * Builds a fresh Animation and fills each field from its key. Each key is read with the
     * accessor that pairs with the writer toNBT uses for it, so a field that is added or retyped
     * must be changed in both methods.
     */
    public static BBModelParts.Animation fromNBT(CompoundTag tag) {
        BBModelParts.Animation ani = new BBModelParts.Animation();

        ani.uuid = tag.m_128461_("uuid");
        ani.name = tag.m_128461_("name");
        ani.loop = tag.m_128461_("loop");
        ani.override = tag.m_128471_("override");
        ani.length = tag.m_128457_("length");
        ani.snapping = tag.m_128451_("snapping");
        ani.selected = tag.m_128471_("selected");
        ani.saved = tag.m_128471_("saved");
        ani.path = tag.m_128461_("path");
        ani.anim_time_update = tag.m_128461_("anim_time_update");
        ani.blend_weight = tag.m_128461_("blend_weight");
        ani.start_delay = tag.m_128461_("start_delay");
        ani.loop_delay = tag.m_128461_("loop_delay");

        return ani;
    }

    /**
     * Writes the same thirteen keys that fromNBT reads, so these are the only Animation fields
     * that are kept.
     */
    public static CompoundTag toNBT(BBModelParts.Animation ani) {
        CompoundTag tag = new CompoundTag();

        tag.m_128359_("uuid", ani.uuid);
        tag.m_128359_("name", ani.name);
        tag.m_128359_("loop", ani.loop);
        tag.m_128379_("override", ani.override);
        tag.m_128350_("length", ani.length);
        tag.m_128405_("snapping", ani.snapping);
        tag.m_128379_("selected", ani.selected);
        tag.m_128379_("saved", ani.saved);
        tag.m_128359_("path", ani.path);
        tag.m_128359_("anim_time_update", ani.anim_time_update);
        tag.m_128359_("blend_weight", ani.blend_weight);
        tag.m_128359_("start_delay", ani.start_delay);
        tag.m_128359_("loop_delay", ani.loop_delay);

        return tag;
    }



}
