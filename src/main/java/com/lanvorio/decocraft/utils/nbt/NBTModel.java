/*
 * Saves a BBModel's name and its animation map to a CompoundTag and rebuilds a BBModel from one,
 * passing each animation through NBTAnimation.
 */
package com.lanvorio.decocraft.utils.nbt;

import com.lanvorio.decocraft.models.bbmodel.BBModel;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public class NBTModel {

    /**
     * Templates that flatten the map into a count plus parallel indexed key and value entries.
     */
    private static final String NBT_ANIMATIONS_PER_NAME_SIZE = "animationsPerName.size";
    private static final String NBT_ANIMATIONS_PER_NAME_KEYS = "animationsPerName.keys[%d]";
    private static final String NBT_ANIMATIONS_PER_NAME_VALUES = "animationsPerName.values[%d]";

    private static final String NBT_NAME = "name";


    public static CompoundTag toNBT(BBModel model) {
        CompoundTag tag = new CompoundTag();

        tag.m_128359_(NBT_NAME, model.name);

        // animationPerName must be non-null. For example, two animations write size 2, then
        // keys[0]/values[0] and keys[1]/values[1], indexed in the map's iteration order.
        int nbAnimation = model.animationPerName.size();
        // Metadata
        tag.m_128405_(NBT_ANIMATIONS_PER_NAME_SIZE, nbAnimation);
        int i = 0;
        for (Map.Entry<String, BBModelParts.Animation> entry : model.animationPerName.entrySet()) {
            tag.m_128359_(String.format(NBT_ANIMATIONS_PER_NAME_KEYS, i), entry.getKey());
            tag.m_128365_(String.format(NBT_ANIMATIONS_PER_NAME_VALUES, i), NBTAnimation.toNBT(entry.getValue()));
            i++;
        }

        return tag;

    }

    /**
     * Only name and animationPerName are restored; other BBModel fields stay as the no-arg
     * constructor leaves them. Each key shares its index with its value, so the order of the
     * original map does not matter.
     */
    public static BBModel fromNBT(CompoundTag tag) {
        BBModel model = new BBModel();
        model.name = tag.m_128461_(NBT_NAME);
        int nbAnimation = tag.m_128451_(NBT_ANIMATIONS_PER_NAME_SIZE);

        model.animationPerName = new HashMap<>();
        for (int i=0; i<nbAnimation; i++) {
            model.animationPerName.put(tag.m_128461_(String.format(NBT_ANIMATIONS_PER_NAME_KEYS, i)), NBTAnimation.fromNBT(tag.m_128469_(String.format(NBT_ANIMATIONS_PER_NAME_VALUES, i))));
        }

        return model;
    }
}
