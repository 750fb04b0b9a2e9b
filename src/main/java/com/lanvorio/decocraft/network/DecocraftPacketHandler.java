/*
 * Sets up the mod's single network channel and registers its seven messages on it. One carries an
 * animation change from the server to clients, and six carry actions from the bench and decomposer
 * screens to the server. Each registration ties a message class to its encoder, its decoder and
 * its handler. The encoder writes the fields into the buffer, the decoder reads them back in the
 * same order, and the handler runs on the receiving side. register() has to run before any of
 * these messages is sent or received, since a class only gets an id here.
 */
package com.lanvorio.decocraft.network;

import com.lanvorio.decocraft.network.client.CDecobenchClick;
import com.lanvorio.decocraft.network.client.CDecobenchCraft;
import com.lanvorio.decocraft.network.client.CDecobenchScroll;
import com.lanvorio.decocraft.network.client.CDecobenchSearch;
import com.lanvorio.decocraft.network.client.CDecobenchSelectTab;
import com.lanvorio.decocraft.network.client.CDecomposerCraft;
import com.lanvorio.decocraft.network.server.SUpdateAnimation;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class DecocraftPacketHandler {

    /**
     * The same string is given as this side's version and is also the only value accepted from the
     * other side, for both clients and servers. A peer that reports any other string is refused,
     * so this value has to change whenever a message layout or the list below changes.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both sides find the channel by this "decocraft:main" name.
     */
    public static final SimpleChannel HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("decocraft", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    /**
     * Registers every message once, at mod construction; the ids follow this order on both sides.
     */
    public static void register() {
        // Ids come from this counter in call order. SUpdateAnimation gets 0, CDecobenchClick 1,
        // and so on up to CDecomposerCraft at 6. A message added at the end keeps all the earlier
        // ids, while an insertion shifts every id after it.
        int id = 0;
        // The direction limits where a message is accepted. This one is only taken by clients, and
        // the six below only by the server.
        HANDLER.registerMessage(id++, SUpdateAnimation.class, SUpdateAnimation::encoder, SUpdateAnimation::decoder, SUpdateAnimation.Handler::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        HANDLER.registerMessage(id++, CDecobenchClick.class, CDecobenchClick::encoder, CDecobenchClick::decoder, CDecobenchClick.Handler::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        HANDLER.registerMessage(id++, CDecobenchCraft.class, CDecobenchCraft::encoder, CDecobenchCraft::decoder, CDecobenchCraft.Handler::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        HANDLER.registerMessage(id++, CDecobenchScroll.class, CDecobenchScroll::encoder, CDecobenchScroll::decoder, CDecobenchScroll.Handler::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        HANDLER.registerMessage(id++, CDecobenchSearch.class, CDecobenchSearch::encoder, CDecobenchSearch::decoder, CDecobenchSearch.Handler::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        HANDLER.registerMessage(id++, CDecobenchSelectTab.class, CDecobenchSelectTab::encoder, CDecobenchSelectTab::decoder, CDecobenchSelectTab.Handler::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        HANDLER.registerMessage(id++, CDecomposerCraft.class, CDecomposerCraft::encoder, CDecomposerCraft::decoder, CDecomposerCraft.Handler::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }
}
