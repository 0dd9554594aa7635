// Stand-in for GeckoLib's RawAnimation.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}
    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenLoop(String animationName) { return this.then(animationName, LoopType.LOOP); }
    public RawAnimation thenPlay(String animationName) { return this.then(animationName, LoopType.PLAY_ONCE); }

    public RawAnimation thenPlayAndHold(String animationName) {
        return this.then(animationName, LoopType.HOLD_ON_LAST_FRAME);
    }

    public List<Stage> getAnimationStages() { return this.stages; }

    private RawAnimation then(String animationName, LoopType loopType) {
        this.stages.add(new Stage(animationName, loopType));
        return this;
    }

    public enum LoopType { PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }

    public record Stage(String animationName, LoopType loopType) {}
}
