// Stand-in for GeckoLib's GeoEntityRenderer.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonObject;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoEntity> implements EntityRenderer<T> {
    protected float shadowRadius;
    private final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) { this.model = model; }

    @Override
    public float getShadowRadius() { return this.shadowRadius; }

    protected float getDeathMaxRotation(T animatable) { return 90.0F; }

    public float render(T animatable, float partialTick) {
        this.model.getModelResource(animatable).readJson();
        this.model.getTextureResource(animatable).read();
        JsonObject animations = this.model.getAnimationResource(animatable).readJson().getAsJsonObject("animations");
        double dx = animatable.getX() - animatable.xo;
        double dz = animatable.getZ() - animatable.zo;

        for (AnimationController<?> controller
                : animatable.getAnimatableInstanceCache().getManager().getAnimationControllers().values()) {
            // Uses the last tick's horizontal distance times four, capped at one; GeckoLib reads
            // the entity's smoothed walk animation speed.
            controller.process(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F));
            RawAnimation animation = controller.getCurrentRawAnimation();

            if (animation != null && !animations.has(animation.getAnimationStages().get(0).animationName())) {
                throw new IllegalStateException("No animation for " + controller);
            }
        }

        // Returns the death tilt angle instead of applying it to the pose.
        return animatable instanceof LivingEntity living && living.deathTime > 0
                ? Math.min((float) Math.sqrt((living.deathTime + partialTick - 1.0F) / 20.0F * 1.6F), 1.0F)
                * this.getDeathMaxRotation(animatable) : 0.0F;
    }
}
