// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    void register(Class<?> subscriber);

    void post(Event event);
}
