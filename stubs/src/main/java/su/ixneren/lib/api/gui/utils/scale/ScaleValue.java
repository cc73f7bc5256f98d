// Replacement for the author's metalib library, written from the mod's calls: a design-size length.
package su.ixneren.lib.api.gui.utils.scale;

import su.ixneren.lib.api.gui.utils.ScaleManager;

public class ScaleValue implements IScaleValue {

    private final int value;

    protected ScaleValue(int value) {
        this.value = value;
    }

    public static ScaleValue of(int value) {
        return new ScaleValue(value);
    }

    @Override
    public float get() {
        return ScaleManager.get(value);
    }
}
