// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: an event.
package net.minecraftforge.eventbus.api;

public class Event {
}
