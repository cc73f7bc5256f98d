// Replacement for the author's metalib library, written from the mod's calls: a vertical scroll bar moved by the
// wheel, by a click on its track and by dragging with the left button held. It takes input only while its layer is
// the screen's top layer.
package su.ixneren.lib.api.gui.components;

import org.lwjgl.input.Mouse;

import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;

public class MetaScrollBar {

    /** One wheel notch as lwjgl reports it. */
    private static final float WHEEL_NOTCH = 120;
    private static final float MIN_THUMB_HEIGHT = 40;

    private final GuiScreenMeta gui;
    private final int layer;
    /** Design-size pixels per wheel notch. */
    private float scrollSpeed = 40;
    private float currentScroll;
    private float maxScroll;
    private float trackX;
    private float trackY;
    private float trackWidth;
    private float trackHeight;
    private float thumbHeight;
    private boolean dragging;

    public MetaScrollBar(GuiScreenMeta gui, int layer) {
        this.gui = gui;
        this.layer = layer;
    }

    public void setScrollSpeed(float scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    /** How far the content is scrolled down, in screen pixels. */
    public float getCurrentScroll() {
        return currentScroll;
    }

    /** Wheel up (positive) scrolls up. */
    public void handleMouseInput(int wheelDelta) {
        if (wheelDelta == 0 || gui.getCurrentLayer() != layer) {
            return;
        }
        setScroll(currentScroll - wheelDelta / WHEEL_NOTCH * ScaleManager.get(scrollSpeed));
    }

    /**
     * Lays out the track at x, y, width, height for content of contentHeight shown in visibleHeight, and follows a
     * drag. The area (areaX, areaY, areaWidth, areaHeight) is the part of the screen the bar serves.
     */
    public void draw(float x, float y, float width, float height, float contentHeight, float visibleHeight,
                     float areaX, float areaY, float areaWidth, float areaHeight) {
        trackX = x;
        trackY = y;
        trackWidth = width;
        trackHeight = height;
        maxScroll = Math.max(0, contentHeight - visibleHeight);
        thumbHeight = maxScroll == 0 ? height : Math.max(height * visibleHeight / contentHeight, ScaleManager.get(MIN_THUMB_HEIGHT));
        if (dragging) {
            if (Mouse.isButtonDown(0)) {
                scrollTo(gui.mouseY);
            } else {
                dragging = false;
            }
        }
        setScroll(currentScroll);
    }

    /** A left click on the track moves the thumb's centre there and starts a drag. */
    public void mouseClicked(int x, int y, int button) {
        if (button == 0 && RenderUtils.isHover(trackX, trackY, trackWidth, trackHeight, x, y, layer, gui.getCurrentLayer())) {
            dragging = true;
            scrollTo(y);
        }
    }

    private void scrollTo(float mouseY) {
        float free = trackHeight - thumbHeight;
        setScroll(free <= 0 ? 0 : (mouseY - trackY - thumbHeight / 2) / free * maxScroll);
    }

    private void setScroll(float scroll) {
        currentScroll = Math.max(0, Math.min(maxScroll, scroll));
    }
}
