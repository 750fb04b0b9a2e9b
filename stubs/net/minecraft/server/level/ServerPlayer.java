// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the server's player; opening a menu makes the client's copy and screen.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /** The same player on the client. */
    public LocalPlayer client;
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        // An open menu is not closed first here, as Minecraft does before making the next.
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        this.f_36096_ = menu;
        if (client != null) {
            menu.remote = MenuScreens.m_96201_(menu.m_6772_(), Minecraft.m_91087_(), containerCounter, provider.m_5446_());
            menu.m_38946_();
        }
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void m_6915_() {
        super.m_6915_();
        if (client != null) client.m_6915_();
    }
}
