// Replacement for the author's metalib library, written from the mod's calls: a design-size length.
package su.ixneren.lib.api.notify;

import su.ixneren.lib.api.gui.utils.scale.ScaleValue;

public class MetaScaleValue extends ScaleValue {

    public MetaScaleValue(int value) {
        super(value);
    }
}
