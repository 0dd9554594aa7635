// Stand-in for GeckoLib's AnimatableInstanceCache.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final AnimatableManager manager;

    public AnimatableInstanceCache(GeoEntity animatable) { this.manager = new AnimatableManager(animatable); }
    public AnimatableManager getManager() { return this.manager; }
}
