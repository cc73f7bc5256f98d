// Replacement for the author's metalib library, written from the mod's calls: the player skills.
package su.ixneren.lib.handlers.skill;

import java.awt.Color;

import su.ixneren.lib.api.gui.MetaAsset;

public enum EnumSkill {
    ATTACK("Атака", "c", 0xFF5555),
    MINING("Добыча", "b", 0x55FFFF),
    TRADING("Торговля", "e", 0xFFFF55);

    private final String name;
    private final String colorCode;
    private final Color color;

    EnumSkill(String name, String colorCode, int rgb) {
        this.name = name;
        this.colorCode = colorCode;
        this.color = new Color(rgb);
    }

    /** Lower-case constant name, e.g. "attack"; the key of the skill in the data file. */
    public String getId() {
        return name().toLowerCase();
    }

    /** Id of the synced value that holds the player's level of this skill, e.g. "skill_attack_level". */
    public String getLevelDataValueId() {
        return "skill_" + getId() + "_level";
    }

    public MetaAsset getIconPath2() {
        return MetaAsset.of("metalib", "textures/skills/" + getId() + ".png");
    }

    /** Chat colour prefix, e.g. "§c". */
    public String getHexColor() {
        return "§" + colorCode;
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }
}
