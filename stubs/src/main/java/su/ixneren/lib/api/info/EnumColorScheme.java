// Replacement for the author's metalib library, written from the mod's calls: button colour pairs.
package su.ixneren.lib.api.info;

import java.awt.Color;

import su.ixneren.lib.utils.data.MetaPair;

public enum EnumColorScheme {
    GREEN_BUTTON(0xC5EC41, 0x00AA00),
    GRAY_BUTTON(0xAAAAAA, 0x555555);

    private final Color top;
    private final Color bottom;

    EnumColorScheme(int top, int bottom) {
        this.top = new Color(top);
        this.bottom = new Color(bottom);
    }

    /** Top and bottom of the button's gradient. */
    public MetaPair<Color, Color> getColors() {
        return new MetaPair<>(top, bottom);
    }
}
