/*
 * Registers the mob's entity type, its spawn egg and eight sound events through deferred
 * registers, which the constructor attaches to the mod event bus. The RegistryObject fields
 * resolve lazily, so calling get() works only after registration has run; the entity class reads
 * the sound fields this way when it plays sounds. A nested subscriber on the mod bus then
 * registers the attribute values, the ground spawn placement rule and the spawn egg's entry in the
 * spawn eggs creative tab.
 */
package com.brabelia.tuntunsahur;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(TunTunSahurMod.MOD_ID)
public class TunTunSahurMod {
    public static final String MOD_ID = "tuntunsahur";

    /**
     * Hitbox width and height, in blocks, used by the entity type builder.
     */
    public static final float TUN_TUN_SAHUR_WIDTH = 0.9F;
    public static final float TUN_TUN_SAHUR_HEIGHT = 2.55F;

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

    /**
     * Registered as tuntunsahur:tun_tun_sahur in the monster category; clients track it within 10
     * chunks.
     */
    public static final RegistryObject<EntityType<TunTunSahurEntity>> TUN_TUN_SAHUR =
            ENTITY_TYPES.register(
                    "tun_tun_sahur",
                    () -> EntityType.Builder.of(TunTunSahurEntity::new, MobCategory.MONSTER)
                            .sized(TUN_TUN_SAHUR_WIDTH, TUN_TUN_SAHUR_HEIGHT)
                            .clientTrackingRange(10)
                            .build(ResourceLocation.fromNamespaceAndPath(MOD_ID, "tun_tun_sahur")
                                    .toString())
            );

    /**
     * The egg holds the entity type's RegistryObject rather than the type itself, so the type only
     * needs to exist when the egg is used. The two hex values are its base and spot colours.
     */
    public static final RegistryObject<Item> TUN_TUN_SAHUR_SPAWN_EGG =
            ITEMS.register(
                    "tun_tun_sahur_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            TUN_TUN_SAHUR,
                            0x6F3F17,
                            0xE4B76D,
                            new Item.Properties()
                    )
            );

    /**
     * Each sound id is tuntunsahur:<path>, and that id must be defined in the resource pack's
     * sounds.json for the sound to play.
     */
    public static final RegistryObject<SoundEvent> TUN_TUN_SAHUR_IDLE =
            sound("tun_tun_sahur_idle");

    public static final RegistryObject<SoundEvent> TUN_TUN_SAHUR_ATTACK =
            sound("tun_tun_sahur_attack");

    public static final RegistryObject<SoundEvent> TUN_TUN_SAHUR_AFTER_FIRST_ATTACK =
            sound("tun_tun_sahur_after_first_attack");

    public static final RegistryObject<SoundEvent> TUN_TUN_SAHUR_SPAWN =
            sound("tun_tun_sahur_spawn");

    public static final RegistryObject<SoundEvent> TUN_TUN_SAHUR_DEATH =
            sound("tun_tun_sahur_death");

    public static final RegistryObject<SoundEvent> TUN_TUN_SAHUR_HURT =
            sound("tun_tun_sahur_hurt");

    public static final RegistryObject<SoundEvent> TUN_TUN_SAHUR_STEP_1 =
            sound("tun_tun_sahur_step_1");

    public static final RegistryObject<SoundEvent> TUN_TUN_SAHUR_STEP_2 =
            sound("tun_tun_sahur_step_2");

    /**
     * The static registers fill up during class initialisation, before this body runs; attaching
     * them here lets the bus fire their registry events.
     */
    public TunTunSahurMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ENTITY_TYPES.register(modBus);
        ITEMS.register(modBus);
        SOUND_EVENTS.register(modBus);
    }

    private static RegistryObject<SoundEvent> sound(String path) {
        // A variable-range event's audible distance grows with the volume it is played at.
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(MOD_ID, path);

        return SOUND_EVENTS.register(
                path,
                () -> SoundEvent.createVariableRangeEvent(location)
        );
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBusEvents {
        private ModBusEvents() {
        }

        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // Pairs the entity type with the attributes from createAttributes; the entity reads
            // health, speed and damage from these.
            event.put(
                    TUN_TUN_SAHUR.get(),
                    TunTunSahurEntity.createAttributes().build()
            );
        }

        @SubscribeEvent
        public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
            // Ground spawning on the motion-blocking heightmap that ignores leaves; REPLACE
            // overrides any placement already registered for this type.
            event.register(
                    TUN_TUN_SAHUR.get(),
                    SpawnPlacementTypes.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    TunTunSahurEntity::checkTunTunSahurSpawnRules,
                    SpawnPlacementRegisterEvent.Operation.REPLACE
            );
        }

        @SubscribeEvent
        public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
            // Adds the egg only to the spawn eggs tab; all other tabs are skipped.
            if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
                event.accept(TUN_TUN_SAHUR_SPAWN_EGG);
            }
        }
    }
}
