// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the client's particles: the providers by type, and the live particles it ticks.
package net.minecraft.client.particle;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private static final ResourceLocation ATLAS = new ResourceLocation("textures/atlas/particles.png");

    private final Minecraft minecraft;
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    public ParticleEngine(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    /** Registers the provider of a type, made from the type's sprites (assets/ns/particles/path.json of its registry id). */
    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // Reads the file now, so the type must be registered and its file present; the real engine
        // loads sprites on resource reload.
        providers.put(type, registration.m_107419_(spriteSet(type)));
    }

    /** Makes a particle of the options' type at the client level and adds it; null when there is no provider or it made none. */
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double vx, double vy, double vz) {
        Particle particle = make(options, Minecraft.m_91087_().f_91073_, x, y, z, vx, vy, vz);
        if (particle != null) m_107344_(particle);
        return particle;
    }

    @SuppressWarnings("unchecked")
    private <T extends ParticleOptions> Particle make(T options, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        return provider == null ? null : provider.m_6966_(options, level, x, y, z, vx, vy, vz);
    }

    public void m_107344_(Particle particle) {
        // No cap here, unlike the real engine's 16384 per render type.
        particles.add(particle);
    }

    /** Ticks every live particle, then drops the removed ones. Particles added meanwhile tick from the next call. */
    public void m_107388_() {
        for (Particle particle : List.copyOf(particles)) {
            if (particle.m_107276_()) particle.m_5989_();
        }
        particles.removeIf(particle -> !particle.m_107276_());
    }

    /** The providers by type (read only). */
    public Map<ParticleType<?>, ParticleProvider<?>> providers() {
        return Collections.unmodifiableMap(providers);
    }

    /** The live particles (a read-only view). */
    public List<Particle> particles() {
        return Collections.unmodifiableList(particles);
    }

    private SpriteSet spriteSet(ParticleType<?> type) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        if (id == null) throw new IllegalStateException("Particle type is not registered: " + type);
        ResourceLocation file = new ResourceLocation(id.m_135827_(), "particles/" + id.m_135815_() + ".json");
        Resource resource = minecraft.m_91098_().m_213713_(file)
                .orElseThrow(() -> new IllegalStateException("Missing particle definition " + file));
        List<ResourceLocation> textures = new ArrayList<>();
        try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
            for (JsonElement texture : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures")) {
                ResourceLocation name = new ResourceLocation(texture.getAsString());
                textures.add(new ResourceLocation(name.m_135827_(), "particle/" + name.m_135815_()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read particle definition " + file, e);
        }
        if (textures.isEmpty()) throw new IllegalStateException("No textures in particle definition " + file);
        return new AtlasSpriteSet(textures);
    }

    /** Sprites looked up in the particle atlas when asked for, so they follow a resource reload. */
    private final class AtlasSpriteSet implements SpriteSet {
        private final List<ResourceLocation> textures;

        AtlasSpriteSet(List<ResourceLocation> textures) {
            this.textures = List.copyOf(textures);
        }

        @Override
        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            int last = textures.size() - 1;
            // Clamped here, unlike the real set; with 4 textures and lifetime 20, age 10 gives
            // 10*3/20 = 1.
            int index = lifetime <= 0 ? last : Math.max(0, Math.min(last, age * last / lifetime));
            return sprite(index);
        }

        @Override
        public TextureAtlasSprite m_213979_(RandomSource random) {
            return sprite(random.m_188503_(textures.size()));
        }

        private TextureAtlasSprite sprite(int index) {
            return minecraft.m_91258_(ATLAS).apply(textures.get(index));
        }
    }
}
