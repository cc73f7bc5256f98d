// Replacement for the author's metalib library, written from the mod's calls: item rarities.
package su.ixneren.lib.utils;

import java.awt.Color;

import su.ixneren.lib.utils.data.MetaPair;
import su.ixneren.lib.utils.data.NameVariants;

/** The order is part of the wire format: packets send the ordinal as one byte. */
public enum EnumMetaRarity {
    COMMON("common", 0xAAAAAA, "Обычная", "Обычный", "Обычных", "Обычных"),
    RARE("rare", 0x5555FF, "Редкая", "Редкий", "Редких", "Редких"),
    EPIC("epic", 0xAA00AA, "Эпическая", "Эпический", "Эпических", "Эпических"),
    MYTHIC("mythic", 0xFF5555, "Мифическая", "Мифический", "Мифических", "Мифических"),
    LEGENDARY("legendary", 0xFFAA00, "Легендарная", "Легендарный", "Легендарных", "Легендарных");

    private final String id;
    private final Color color;
    private final NameVariants name;

    EnumMetaRarity(String id, int rgb, String name, String singleName, String doubleName, String pluralName) {
        this.id = id;
        this.color = new Color(rgb);
        this.name = new NameVariants(id, new SerializableColor(color), name, singleName, doubleName, pluralName);
    }

    public String getId() {
        return id;
    }

    public Color getColor() {
        return color;
    }

    /** The darker shade used inside a card. */
    public Color getSecondaryColor() {
        return color.darker().darker();
    }

    /** Top and bottom of the full-screen gradient behind a received item. */
    public MetaPair<Color, Color> getBackgroundColors() {
        return new MetaPair<>(color.darker(), Color.BLACK);
    }

    public Color getRadialColor() {
        return color;
    }

    public NameVariants getName() {
        return name;
    }
}
