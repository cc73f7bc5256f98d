// Replacement for the author's metalib library, written from the mod's calls: a button of an info pane.
package su.ixneren.lib.api.info;

import java.awt.Color;
import java.util.function.Consumer;

import lombok.Builder;
import lombok.Getter;

import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.utils.data.MetaPair;

@Getter
@Builder
public class InfoButton {

    private final String text;
    private final MetaPair<Color, Color> backgroundColors;
    @Builder.Default
    private final Color textColor = Color.WHITE;
    /** Runs with the pane's screen when the button is clicked. */
    private final Consumer<GuiScreenMeta> onClick;
}
