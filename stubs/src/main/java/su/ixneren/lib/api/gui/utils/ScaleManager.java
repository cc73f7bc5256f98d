// Replacement for the author's metalib library, written from the mod's calls: maps the 1920x1080 design size onto the
// screen. Screens draw in screen pixels; GuiScreenMeta updates the size whenever a screen is laid out or drawn.
package su.ixneren.lib.api.gui.utils;

public final class ScaleManager {

    private static final float DESIGN_WIDTH = 1920;
    private static final float DESIGN_HEIGHT = 1080;

    public static int screenWidth;
    public static int screenHeight;
    public static float screenCenterX;
    /** The screen height that the design's 1080 maps onto (less than the height on screens narrower than 16:9). */
    public static float scaleValue;

    static {
        update(1920, 1080);
    }

    private ScaleManager() {
    }

    public static void update(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        screenCenterX = width / 2f;
        scaleValue = Math.min(height, width * DESIGN_HEIGHT / DESIGN_WIDTH);
    }

    /** A design-size length in screen pixels. */
    public static float get(double value) {
        return (float) (value * scaleValue / DESIGN_HEIGHT);
    }
}
