// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the client's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** The same player on the integrated server, the sender of what this client sends. */
    public ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    /** Closes the menu here and, as the close message would, the same menu on the server. */
    @Override
    public void m_6915_() {
        if (serverPlayer != null && serverPlayer.f_36096_.f_38840_ == f_36096_.f_38840_) serverPlayer.f_36096_ = serverPlayer.f_36095_;
        super.m_6915_();
    }
}
