// Stand-in for Forge's EntityAttributeCreationEvent.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public record EntityAttributeCreationEvent(Map<EntityType<?>, AttributeSupplier> suppliers) {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        // Overwrites a repeated type; Forge throws on duplicate entries.
        this.suppliers.put(type, supplier);
    }
}
