package su.ixneren.donate.common.data.item;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

import org.bson.Document;

import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.utils.EnumMetaRarity;

/**
 * One entry of a case: a Minecraft item stack or a command run for the player.
 */
public interface IDonateItem {

    EnumMetaRarity getRarity();

    /**
     * The rarity's rank, COMMON being 0; cases sort their contents by it.
     */
    default int getRarityWeight() {
        return getRarity().ordinal();
    }

    int getSort();

    int getChance();

    boolean isEnabled();

    int getAmount();

    String getDisplayName();

    List<String> getTooltip(EntityPlayer player);

    void drawIcon(float x, float y, float width, float height, float fontSize, FontTypes font, float padding);

    /**
     * "item" or "command"; the same value is stored as the document's type.
     */
    String getTypeId();

    /**
     * Hands the item to the online player with this UUID; false when the player is offline or it
     * could not be given.
     */
    boolean give(UUID player);

    Document encode();
}
