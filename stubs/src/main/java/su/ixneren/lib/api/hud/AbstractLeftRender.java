// Replacement for the author's metalib library, written from the mod's calls: one entry of the in-game text on the
// left of the screen.
package su.ixneren.lib.api.hud;

import java.util.Collections;
import java.util.List;

import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;

public abstract class AbstractLeftRender {

    protected static final IScaleValue FONT_SIZE = ScaleValue.of(24);
    protected static final IScaleValue EDGE_SIZE = ScaleValue.of(4);
    protected static final IScaleValue X_PADDING = ScaleValue.of(6);

    protected abstract float getWidth(boolean isCompact);

    protected abstract float getHeight(boolean isCompact);

    protected abstract void renderContent(float x, float y, float width, float height, boolean isCompact);

    /** Draws the entry in full (not compact) with its top left corner at x, y; returns its height. */
    public float render(float x, float y) {
        float height = getHeight(false);
        renderContent(x, y, getWidth(false), height, false);
        return height;
    }

    public List<String> generateTooltip() {
        return Collections.emptyList();
    }

    public boolean isHandleTooltip() {
        return false;
    }
}
