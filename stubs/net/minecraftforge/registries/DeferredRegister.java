// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public final class DeferredRegister<T> {
    private final Map<ResourceLocation, T> registry;
    private final String modId;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(Map<ResourceLocation, T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(Map<ResourceLocation, T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    /**
     * Neither a duplicate name nor registration after the event is rejected here, where Forge
     * throws in both cases.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(this.modId, name), supplier);
        this.entries.add(object);
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(Map.class, registry -> {
            if (registry == this.registry) {
                this.entries.forEach(object -> this.registry.put(object.getId(), object.bind()));
            }
        });
    }
}
