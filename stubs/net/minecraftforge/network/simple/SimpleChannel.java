// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: a channel that delivers in process: encodes, decodes and runs the handler on the receiving side.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.util.thread.EffectiveSide;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public record Registration<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation name() {
        return name;
    }

    public Map<Class<?>, Registration<?>> messages() {
        return messages;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
        // Index and direction are only stored; Forge writes the index as the discriminator that
        // picks the decoder.
        messages.put(type, new Registration<>(index, type, encoder, decoder, consumer, direction));
    }

    /** To the server: handled there with the client's player as sender. To all: handled on the client. */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Registration<M> registration = (Registration<M>) messages.get(message.getClass());
        if (registration == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registration.encoder().accept(message, buffer);
        M received = registration.decoder().apply(buffer);
        boolean toServer = target.direction() == NetworkDirection.PLAY_TO_SERVER;
        Minecraft minecraft = Minecraft.m_91087_();
        NetworkEvent.Context context = new NetworkEvent.Context(target.direction(), toServer && minecraft.f_91074_ != null ? minecraft.f_91074_.serverPlayer : null);
        // Runs the handler at once on the calling thread; Forge sends the bytes over the
        // connection instead.
        EffectiveSide.on(toServer ? LogicalSide.SERVER : LogicalSide.CLIENT, () -> {
            registration.consumer().accept(received, () -> context);
            return null;
        });
    }
}
