// Replacement for the author's metalib library, written from the mod's calls: a design-size width and height.
package su.ixneren.lib.api.gui.utils.scale;

import lombok.AllArgsConstructor;

import su.ixneren.lib.api.gui.utils.ScaleManager;

@AllArgsConstructor(staticName = "of")
public class ScaleWH {

    private final int w;
    private final int h;

    public float getW() {
        return ScaleManager.get(w);
    }

    public float getH() {
        return ScaleManager.get(h);
    }
}
