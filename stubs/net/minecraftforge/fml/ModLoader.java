// Stand-in for Forge's mod loader.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModLoader {
    public final Map<ResourceLocation, List<Item>> tabContents = new HashMap<>();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    private ModLoader() {}

    public static ModLoader load(Class<?> modClass, Dist dist) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();

        // Looks for the exact text modId="<id>", so a mods.toml written with spaces around the
        // equals sign fails here, though Forge reads it as TOML and accepts it.
        if (!new String(modClass.getResourceAsStream("/META-INF/mods.toml").readAllBytes())
                .contains("modId=\"" + modId + "\"")) {
            throw new IllegalStateException("mods.toml lacks " + modId);
        }

        ModLoader loader = new ModLoader();
        IEventBus modBus = new IEventBus();
        FMLJavaModLoadingContext.begin(modBus);
        modClass.getConstructor().newInstance();

        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());

        // Only classes under the mod class's package are searched for subscribers, where Forge
        // checks every class in the mod file.
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
                Class<?> type = Class.forName(name, false, modClass.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);

                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(dist)) {
                    modBus.register(type);
                }
            }
        }

        ForgeRegistries.ALL.forEach(modBus::post);
        modBus.post(new EntityAttributeCreationEvent(AttributeSupplier.DEFAULTS));
        modBus.post(new SpawnPlacementRegisterEvent());

        for (ResourceLocation tab : CreativeModeTabs.ALL) {
            loader.tabContents.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries());
        }

        if (dist == Dist.CLIENT) {
            modBus.post(new EntityRenderersEvent.RegisterRenderers(loader.renderers));
        }

        return loader;
    }
}
