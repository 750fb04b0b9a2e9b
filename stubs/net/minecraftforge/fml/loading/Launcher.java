// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the start: loads the mod as the client does, then prints what it registered.
package net.minecraftforge.fml.loading;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.model.geometry.GeometryLoaderManager;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Launcher {
    /** The mod event bus. */
    public static final EventBus MOD_BUS = new EventBus();
    /** The registries in the order the host creates them, with whether each is a Forge registry. */
    private static final List<Object[]> REGISTRIES = List.of(
            new Object[]{ForgeRegistries.Keys.SOUND_EVENTS, ForgeRegistries.SOUND_EVENTS, true},
            new Object[]{ForgeRegistries.Keys.BLOCKS, ForgeRegistries.BLOCKS, true},
            new Object[]{ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES, true},
            new Object[]{ForgeRegistries.Keys.ITEMS, ForgeRegistries.ITEMS, true},
            new Object[]{ForgeRegistries.Keys.PARTICLE_TYPES, ForgeRegistries.PARTICLE_TYPES, true},
            new Object[]{ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, ForgeRegistries.BLOCK_ENTITY_TYPES, true},
            new Object[]{ForgeRegistries.Keys.MENU_TYPES, ForgeRegistries.MENU_TYPES, true},
            new Object[]{net.minecraft.core.registries.Registries.f_279569_, ForgeRegistries.CREATIVE_MODE_TABS, false});
    private static String modId;

    public static void main(String[] args) throws Exception {
        load();
        print(System.out);
    }

    /** Loads the mod once: finds its classes, constructs it and fires the mod bus events of a client start. */
    @SuppressWarnings("unchecked")
    public static synchronized String load() throws Exception {
        if (modId != null) return modId;
        if (!(ClassLoader.getSystemClassLoader() instanceof UnionClassLoader loader))
            throw new IllegalStateException("Start with -Djava.system.class.loader=" + UnionClassLoader.class.getName());
        FMLEnvironment.dist = Dist.CLIENT;
        Minecraft minecraft = new Minecraft();
        Class<?> modClass = null;
        for (String name : loader.modClassNames()) {
            Class<?> type = Class.forName(name, false, loader);
            if (type.isAnnotationPresent(Mod.class)) modClass = type;
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist))
                MOD_BUS.register(type);
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class in " + loader.root());
        String id = modClass.getAnnotation(Mod.class).value();
        ModList.get().addModFile(id, loader.root());
        modClass.getDeclaredConstructor().newInstance();
        for (Object[] registry : REGISTRIES)
            MOD_BUS.post(new RegisterEvent((net.minecraft.resources.ResourceKey<? extends net.minecraft.core.Registry<?>>) registry[0], (ForgeRegistry<?>) registry[1], (Boolean) registry[2]));
        MOD_BUS.post(new FMLCommonSetupEvent());
        MOD_BUS.post(new FMLClientSetupEvent());
        MOD_BUS.post(new RegisterClientReloadListenersEvent(minecraft.reloadListeners));
        minecraft.reloadResources();
        MOD_BUS.post(new ModelEvent.RegisterGeometryLoaders(id));
        MOD_BUS.post(new RegisterParticleProvidersEvent());
        modId = id;
        return id;
    }

    /** Prints the mod's entries of every registry, its creative tabs, and what it registered on the client. */
    public static void print(PrintStream out) {
        out.println("Loaded " + modId + " from " + ModList.get().getModFileById(modId).getFile().getFilePath());
        for (Object[] registry : REGISTRIES) {
            Map<ResourceLocation, ?> entries = ((ForgeRegistry<?>) registry[1]).getEntries();
            List<ResourceLocation> own = entries.keySet().stream().filter(k -> k.m_135827_().equals(modId)).toList();
            out.println(((ForgeRegistry<?>) registry[1]).getRegistryName() + " (" + own.size() + "): " + own);
        }
        ForgeRegistries.BLOCK_ENTITY_TYPES.getEntries().forEach((key, type) -> {
            if (key.m_135827_().equals(modId)) out.println("  " + key + " -> " + type.validBlocks().stream().map(b -> String.valueOf(ForgeRegistries.BLOCKS.getKey(b))).sorted().toList());
        });
        ForgeRegistries.CREATIVE_MODE_TABS.getEntries().forEach((key, tab) -> {
            if (!key.m_135827_().equals(modId)) return;
            ItemStack icon = tab.m_40787_();
            out.println("  tab " + key + " \"" + tab.m_40786_().getString() + "\" icon " + icon.m_41720_() + ": " + tab.m_261235_().stream().map(s -> s.m_41720_().toString()).toList());
        });
        out.println("client:");
        ForgeRegistries.BLOCKS.getEntries().forEach((key, block) -> {
            if (key.m_135827_().equals(modId)) out.println("  render layer " + key + " -> " + ItemBlockRenderTypes.m_109282_(block.m_49966_()));
        });
        BlockEntityRenderers.PROVIDERS.forEach((type, provider) -> out.println("  block entity renderer " + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type)
                + " -> " + provider.m_173570_(new BlockEntityRendererProvider.Context()).getClass().getSimpleName()));
        EntityRenderers.PROVIDERS.forEach((type, provider) -> out.println("  entity renderer " + ForgeRegistries.ENTITY_TYPES.getKey(type)
                + " -> " + provider.m_174009_(new EntityRendererProvider.Context()).getClass().getSimpleName()));
        MenuScreens.SCREENS.keySet().forEach(type -> out.println("  screen " + ForgeRegistries.MENU_TYPES.getKey(type)));
        GeometryLoaderManager.LOADERS.forEach((key, loader) -> out.println("  geometry loader " + key + " -> " + loader.getClass().getSimpleName()));
        Minecraft.m_91087_().f_91061_.providers().forEach((type, provider) -> out.println("  particle provider " + ForgeRegistries.PARTICLE_TYPES.getKey(type)
                + " -> " + provider.getClass().getName().substring(provider.getClass().getPackageName().length() + 1)));
    }
}
