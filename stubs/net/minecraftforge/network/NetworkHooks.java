// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: Forge's network hooks.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    /** The packet that makes the entity on the client. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        // An empty packet, unlike Forge's.
        return new Packet<>() {
        };
    }
}
