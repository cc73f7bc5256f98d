// Replacement for the author's metalib library, written from the mod's calls: a design-size position.
package su.ixneren.lib.api.gui.utils.scale;

import lombok.AllArgsConstructor;

import su.ixneren.lib.api.gui.utils.ScaleManager;

@AllArgsConstructor(staticName = "of")
public class ScaleXY {

    private final int x;
    private final int y;

    public float getX() {
        return ScaleManager.get(x);
    }

    public float getY() {
        return ScaleManager.get(y);
    }
}
