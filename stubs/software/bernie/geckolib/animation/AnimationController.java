// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationController<T extends GeoEntity> {
    final String name;
    RawAnimation currentAnimation;
    double animationSpeed = 1.0D;

    private final Function<AnimationState<T>, PlayState> handler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation triggeredAnimation;

    /**
     * The transition time is ignored, so a change of animation snaps at once rather than blending
     * over those ticks as in GeckoLib.
     */
    public AnimationController(T animatable, String name, int transitionTickTime,
            Function<AnimationState<T>, PlayState> handler) {
        this.name = name;
        this.handler = handler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        this.triggerableAnimations.put(name, animation);
        return this;
    }

    public void tryTriggerAnimation(String animName) {
        // An unknown name clears any pending trigger here; GeckoLib ignores it.
        this.triggeredAnimation = this.triggerableAnimations.get(animName);
    }

    public void process(float limbSwingAmount) {
        if (this.triggeredAnimation != null) {
            this.currentAnimation = this.triggeredAnimation;

            if (this.currentAnimation.getAnimationStages().get(0).loopType() == RawAnimation.LoopType.PLAY_ONCE) {
                this.triggeredAnimation = null;
            }
        } else if (this.handler.apply(new AnimationState<>(this, limbSwingAmount)) == PlayState.STOP) {
            this.currentAnimation = null;
        }
    }

    public RawAnimation getCurrentRawAnimation() { return this.currentAnimation; }

    @Override
    public String toString() {
        return this.currentAnimation == null ? "stopped" : String.format("%s x%.2f",
                this.currentAnimation.getAnimationStages().get(0).animationName(), this.animationSpeed);
    }
}
