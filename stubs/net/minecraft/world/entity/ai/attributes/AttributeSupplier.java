// Stand-in for Minecraft's AttributeSupplier and DefaultAttributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.EntityType;

public record AttributeSupplier(Map<Attributes, Double> values) {
    public static final Map<EntityType<?>, AttributeSupplier> DEFAULTS = new HashMap<>(Map.of(
            EntityType.PLAYER, new Builder().add(Attributes.MAX_HEALTH, 20.0D).build()));

    public static AttributeSupplier of(EntityType<?> type) {
        return Objects.requireNonNull(DEFAULTS.get(type), "No attributes for this type");
    }

    /**
     * A missing attribute fails on unboxing, not with Minecraft's IllegalArgumentException.
     */
    public double getValue(Attributes attribute) { return this.values.get(attribute); }

    public static final class Builder {
        private final Map<Attributes, Double> values = new EnumMap<>(Attributes.class);

        public Builder add(Attributes attribute, double value) {
            this.values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(new EnumMap<>(this.values)); }
    }
}
