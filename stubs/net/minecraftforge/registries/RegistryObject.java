// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> factory;
    private T value;

    RegistryObject(ResourceLocation id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    @Override
    public T get() { return Objects.requireNonNull(this.value, () -> "Registry Object not present: " + this.id); }
    public ResourceLocation getId() { return this.id; }

    T bind() {
        this.value = this.factory.get();
        return this.value;
    }
}
