// Replacement for the author's metalib library, written from the mod's calls: a colour as four ints.
package su.ixneren.lib.utils;

import java.awt.Color;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SerializableColor {

    private int red;
    private int green;
    private int blue;
    private int alpha;

    public SerializableColor(Color color) {
        this.red = color.getRed();
        this.green = color.getGreen();
        this.blue = color.getBlue();
        this.alpha = color.getAlpha();
    }
}
