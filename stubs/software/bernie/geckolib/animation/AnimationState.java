// Stand-in for GeckoLib's AnimationState.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public record AnimationState<T extends GeoEntity>(AnimationController<T> controller, float limbSwingAmount) {
    public boolean isMoving() { return this.limbSwingAmount >= 0.15F; }
    public float getLimbSwingAmount() { return this.limbSwingAmount; }
    public void setControllerSpeed(float speed) { this.controller.animationSpeed = speed; }

    public PlayState setAndContinue(RawAnimation animation) {
        this.controller.currentAnimation = animation;
        return PlayState.CONTINUE;
    }
}
