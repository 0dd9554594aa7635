// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public final class FMLJavaModLoadingContext {
    /**
     * One bus shared by all mods, unlike Forge's bus per mod.
     */
    private static IEventBus modEventBus;

    private FMLJavaModLoadingContext() {}

    public static FMLJavaModLoadingContext get() { return new FMLJavaModLoadingContext(); }
    public static void begin(IEventBus bus) { modEventBus = bus; }
    public IEventBus getModEventBus() { return modEventBus; }
}
