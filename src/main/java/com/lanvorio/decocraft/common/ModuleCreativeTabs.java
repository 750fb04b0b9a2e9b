/*
 * Builds and registers one creative tab per entry of GroupSelector.SELECT, in the order
 * MapUtil.sortByKey returns, each under decocraft:<group key>. Tab contents come from
 * ModuleBlocks.DECOBLOCKS_TABS and the icon from ModuleBlocks.DECOBLOCKS. Both are read inside
 * lambdas, so those tables are consulted only when the lambdas run, not while the loop builds each
 * tab.
 */
package com.lanvorio.decocraft.common;

import com.lanvorio.decocraft.common.blocks.DecocraftBlock;
import com.lanvorio.decocraft.common.groups.DecocraftGroup;
import com.lanvorio.decocraft.common.groups.GroupSelector;
import com.lanvorio.decocraft.utils.MapUtil;

import java.util.Map;
import java.util.Objects;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegisterEvent;

@SuppressWarnings({ "checkstyle:HideUtilityClassConstructor", "PMD.UseUtilityClass" })
public class ModuleCreativeTabs {


    public static void register(RegisterEvent event) {

        for (Map.Entry<String, DecocraftGroup> entry : MapUtil.sortByKey(GroupSelector.SELECT).entrySet()) {

            String key = entry.getKey();
            DecocraftGroup group = entry.getValue();

            // key and group are fresh locals on each iteration, so each tab's lambdas capture
            // their own group. The second lambda adds DECOBLOCKS_TABS blocks whose meta.tabs
            // equals key and that are not hidden, casting each to DecocraftBlock. The title is the
            // translation key itemGroup.<label>.
            var tab = CreativeModeTab.builder()
                           .m_257737_(() -> {
                                Block block = ModuleBlocks.DECOBLOCKS.get(group.icon());
                                // A missing icon name is printed and Items.f_42200_ is used in its
                                // place, so tab building goes on instead of failing.
                                if(block == null) {
                                    System.out.println("Missing group icon: " + group.icon());
                                    return new ItemStack(Items.f_42200_);
                                }else{
                                    return new ItemStack(ModuleBlocks.DECOBLOCKS.get(group.icon()));
                                }
                            })
                           .m_257501_((features, output) -> {
                                // Add decoblocks to creative tab
                                ModuleBlocks.DECOBLOCKS_TABS.stream().filter(f -> Objects.equals(((DecocraftBlock) f).meta.tabs, key) && !((DecocraftBlock) f).meta.hidden)
                                        .forEach(f -> {output.m_246342_(new ItemStack(f));});
                                // Manually add items to creative tab
                                if (key.equals("crafting")) {
                                    // Only the crafting tab also gets RAW_MATERIAL and
                                    // TOOL_MODELSWITCH, added after its blocks.
                                    output.m_246342_(new ItemStack(ModuleItems.RAW_MATERIAL));
                                    output.m_246342_(new ItemStack(ModuleItems.TOOL_MODELSWITCH));
                                }
                            }).m_257941_(Component.m_237115_("itemGroup." + group.label())).m_257652_();

            // Each tab gets its own callback on Registries.f_279569_ and is registered as
            // decocraft:<key>.
            event.register(Registries.f_279569_, helper -> {
                helper.register(new ResourceLocation("decocraft", key), tab);
            });
        }
    }
}
