// Replacement for the author's metalib library, written from the mod's calls: a running animation.
package su.ixneren.lib.api.animations;

public interface IAnimation {

    boolean isRunning();

    float getOpacity();
}
