// Replacement for the author's metalib library, written from the mod's calls: a pane centred over a screen. While it
// is the screen's open pane, a click outside its box closes it (a pane of size 0 closes on any click).
package su.ixneren.lib.api.gui.components.modal;

import java.awt.Color;

import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;

public class MetaModalPane implements IModalPane {

    private static final float BACKGROUND_ALPHA = 0.6f;

    protected GuiScreenMeta currentScreen;
    protected int layer;
    /** The pane's box in screen pixels, centred on the screen. */
    protected float modalX;
    protected float modalY;
    protected float modalWidth;
    protected float modalHeight;
    /** Shown again when this pane closes. */
    protected IModalPane previousPane;

    private final float designWidth;
    private final float designHeight;

    /** width and height are design sizes (1920x1080 screen). */
    public MetaModalPane(GuiScreenMeta currentScreen, int layer, float width, float height) {
        this.currentScreen = currentScreen;
        this.layer = layer;
        this.designWidth = width;
        this.designHeight = height;
        layout();
    }

    private void layout() {
        modalWidth = ScaleManager.get(designWidth);
        modalHeight = ScaleManager.get(designHeight);
        modalX = (ScaleManager.screenWidth - modalWidth) / 2;
        modalY = (ScaleManager.screenHeight - modalHeight) / 2;
    }

    @Override
    public void draw(float mouseX, float mouseY, boolean drawBackground) {
        layout();
        if (drawBackground) {
            RenderUtils.drawColoredRect(0, 0, currentScreen.width, currentScreen.height, Color.BLACK, BACKGROUND_ALPHA);
        }
        boolean inside = RenderUtils.isHover(modalX, modalY, modalWidth, modalHeight, mouseX, mouseY, layer, layer);
        if (currentScreen.getCurrentModalPane() == this && !inside && currentScreen.isClicked()) {
            close();
        }
    }

    @Override
    public int getLayer() {
        return layer;
    }

    @Override
    public void close() {
        currentScreen.setCurrentModalPane(previousPane);
    }
}
