// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the client: its player, level and screen, particle engine, resources, and the integrated server's level and player.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final ParticleEngine f_91061_;
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    private final Map<ResourceLocation, Map<ResourceLocation, TextureAtlasSprite>> atlases = new HashMap<>();
    private ResourceManager resourceManager = new ResourceManager();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    /** The integrated server's level and player. */
    public Level serverLevel;
    public ServerPlayer serverPlayer;
    /** The length of the last frame, in ticks: set by whoever draws a frame. */
    public float frameTime = 1f;

    public Minecraft() {
        instance = this;
        this.f_91061_ = new ParticleEngine(this);
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public float m_91297_() {
        return frameTime;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    /** Reloads the resources: a new manager, handed to every reload listener. */
    public void reloadResources() {
        resourceManager = new ResourceManager();
        atlases.clear();
        for (PreparableReloadListener listener : reloadListeners) listener.reload(resourceManager);
    }

    /** An atlas: each texture gets its own 1/16 by 1/16 cell, in the order asked for. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        // Any texture gets a cell here, unlike the real atlas's missing sprite; the third asked
        // for spans u 0.125–0.1875, v 0–0.0625.
        Map<ResourceLocation, TextureAtlasSprite> sprites = atlases.computeIfAbsent(atlas, a -> new HashMap<>());
        return texture -> sprites.computeIfAbsent(texture, t -> {
            int cell = sprites.size();
            float u = (cell % 16) / 16f;
            float v = (cell / 16 % 16) / 16f;
            return new TextureAtlasSprite(atlas, t, u, u + 1 / 16f, v, v + 1 / 16f);
        });
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        this.f_91080_ = screen;
        // A fixed 427 by 240 here; the real client passes the scaled window size.
        if (screen != null) screen.m_6575_(this, 427, 240);
    }

    /** Starts a world: an integrated server level with its player, and the client's copies. */
    public void startWorld() {
        serverLevel = new Level(false);
        f_91073_ = new ClientLevel();
        serverLevel.clientLevel = f_91073_;
        serverPlayer = new ServerPlayer(serverLevel);
        f_91074_ = new LocalPlayer(f_91073_);
        serverPlayer.client = f_91074_;
        f_91074_.serverPlayer = serverPlayer;
        serverLevel.m_7967_(serverPlayer);
        f_91080_ = null;
    }

    /** One game tick: the server's block entities, entities and open menu, then the client's level, screen and particles. */
    public void tick() {
        serverLevel.tickBlockEntities();
        serverLevel.tickEntities();
        serverPlayer.f_36096_.m_38946_();
        f_91073_.tickBlockEntities();
        if (f_91080_ != null) f_91080_.m_86600_();
        f_91061_.m_107388_();
    }
}
