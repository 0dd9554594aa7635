// Stand-in for Forge's EntityRenderersEvent.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRenderersEvent {
    private EntityRenderersEvent() {}

    public record RegisterRenderers(Map<EntityType<?>, EntityRenderer<?>> renderers) {
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType,
                EntityRendererProvider<T> provider) {
            // Builds the renderer at once; Forge only stores the provider.
            this.renderers.put(entityType, provider.create(new EntityRendererProvider.Context()));
        }
    }
}
