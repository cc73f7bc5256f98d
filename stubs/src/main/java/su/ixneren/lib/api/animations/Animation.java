// Replacement for the author's metalib library, written from the mod's calls: values that move between states over
// time. update() plays it once after start(); cycle() plays it in a loop (starting it on the first call). The values
// are interpolated linearly between the states around the current percent.
package su.ixneren.lib.api.animations;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

public class Animation implements IAnimation {

    private final long durationMillis;
    private final List<AnimationState> states = new ArrayList<>();
    private long startMillis = -1;
    private boolean running;
    /** Current point of the run, 0 to 1. */
    private float progress;

    private Animation(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public static Animation of(long durationMillis) {
        return new Animation(durationMillis);
    }

    public Animation addState(AnimationState state) {
        states.add(state);
        states.sort(Comparator.comparingInt(AnimationState::getPercent));
        return this;
    }

    public void start() {
        startMillis = System.currentTimeMillis();
        running = true;
        progress = 0;
    }

    /** Moves a started animation on; it stops at its end. */
    public void update() {
        if (!running) {
            return;
        }
        progress = Math.min(1, elapsed() / (float) durationMillis);
        if (progress >= 1) {
            running = false;
        }
    }

    /** Moves the animation on, starting over at its end. */
    public void cycle() {
        if (startMillis < 0) {
            start();
        }
        progress = elapsed() % durationMillis / (float) durationMillis;
    }

    private long elapsed() {
        return System.currentTimeMillis() - startMillis;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public float getOpacity() {
        return value(AnimationState::getOpacity, 1);
    }

    public float getRotation() {
        return value(AnimationState::getRotation, 0);
    }

    public float getScale() {
        return value(AnimationState::getScale, 1);
    }

    private float value(Function<AnimationState, Float> getter, float none) {
        if (states.isEmpty()) {
            return none;
        }
        float percent = progress * 100;
        AnimationState before = states.get(0);
        if (percent <= before.getPercent()) {
            return getter.apply(before);
        }
        for (AnimationState after : states) {
            if (percent <= after.getPercent()) {
                float part = (percent - before.getPercent()) / (after.getPercent() - before.getPercent());
                return getter.apply(before) + (getter.apply(after) - getter.apply(before)) * part;
            }
            before = after;
        }
        return getter.apply(before);
    }
}
