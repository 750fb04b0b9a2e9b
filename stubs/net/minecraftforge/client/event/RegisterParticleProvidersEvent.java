// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the time to register particle providers.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
}
