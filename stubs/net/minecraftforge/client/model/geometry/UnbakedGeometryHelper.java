// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: helpers for unbaked geometry.
package net.minecraftforge.client.model.geometry;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

public class UnbakedGeometryHelper {
    /** "#name" is the context's texture of that name; anything else is a texture id on the block atlas. */
    public static Material resolveDirtyMaterial(String tex, IGeometryBakingContext owner) {
        if (tex.startsWith("#")) return owner.getMaterial(tex.substring(1));
        return new Material(InventoryMenu.f_39692_, new ResourceLocation(tex));
    }
}
