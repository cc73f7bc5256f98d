// Replacement for the author's metalib library, written from the mod's calls: the values of an animation at one
// percent of its run.
package su.ixneren.lib.api.animations;

import lombok.Getter;

@Getter
public class AnimationState {

    private final int percent;
    private float opacity = 1;
    private float rotation;
    private float scale = 1;

    private AnimationState(int percent) {
        this.percent = percent;
    }

    public static AnimationState of(int percent) {
        return new AnimationState(percent);
    }

    public AnimationState setOpacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public AnimationState setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public AnimationState setScale(float scale) {
        this.scale = scale;
        return this;
    }
}
