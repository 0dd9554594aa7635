// Stand-in for Minecraft's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public record SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) {
    /**
     * Both arguments are ignored; Minecraft numbers accessors per entity class.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, Class<T> serializer) {
        return new EntityDataAccessor<>();
    }

    public <T> T get(EntityDataAccessor<T> accessor) { return (T) this.values.get(accessor); }
    public <T> void set(EntityDataAccessor<T> accessor, T value) { this.values.put(accessor, value); }

    public static final class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            this.values.put(accessor, value);
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(this.values); }
    }
}
