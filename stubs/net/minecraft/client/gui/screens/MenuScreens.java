// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the screen registered for each menu type.
package net.minecraft.client.gui.screens;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        SCREENS.put(type, constructor);
    }

    /** Makes the client's menu of the type and opens its screen; returns the menu. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> M m_96201_(MenuType<M> type, Minecraft minecraft, int containerId, Component title) {
        ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) SCREENS.get(type);
        Inventory inventory = minecraft.f_91074_.m_150109_();
        M menu = type.m_39985_(containerId, inventory);
        minecraft.f_91074_.f_36096_ = menu;
        // Without a screen the menu is still made here; the real method only logs a warning.
        if (constructor != null) minecraft.m_91152_(constructor.m_96214_(menu, inventory, title));
        return menu;
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
