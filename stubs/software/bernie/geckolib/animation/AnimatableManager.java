// Stand-in for GeckoLib's AnimatableManager.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimatableManager {
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoEntity animatable) { animatable.registerControllers(new ControllerRegistrar()); }
    public Map<String, AnimationController<?>> getAnimationControllers() { return this.controllers; }

    public final class ControllerRegistrar {
        public ControllerRegistrar add(AnimationController<?> controller) {
            AnimatableManager.this.controllers.put(controller.name, controller);
            return this;
        }
    }
}
