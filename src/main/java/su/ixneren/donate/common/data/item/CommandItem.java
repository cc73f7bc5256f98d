/*
 * Represents a case reward that runs a server command: it is built from and saved to a BSON
 * document, drawn in the GUI with its icon texture, and executed for the player when given.
 * ItemUtils reads it back from a document, and encodeCommon writes the fields it shares with
 * item-stack rewards. Giving looks the player up among connected players, so the player must be
 * online at that moment.
 */
package su.ixneren.donate.common.data.item;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;

import org.bson.Document;

import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.utils.ColorUtils;
import su.ixneren.lib.utils.EnumMetaRarity;

/**
 * A reward that runs a server command; "%player%" in it is replaced with the player's name.
 */
@Data
@NoArgsConstructor
public class CommandItem implements IDonateItem {

    public String command;
    public String name;
    /**
     * The icon's resource location, e.g. "metadonate:textures/gui/cases/items/fly.png".
     */
    public String icon;
    public EnumMetaRarity rarity;
    public boolean enabled;
    public int chance;
    public int sort;
    public List<String> tooltip = new ArrayList<>();

    /**
     * The cached location is derived from icon, so it is left out of the Lombok equality; two
     * items with the same icon compare equal whether or not the cache has been built.
     */
    @EqualsAndHashCode.Exclude
    private ResourceLocation iconResourceLocation;

    public ResourceLocation getIconResourceLocation() {
        // Built once on the first call and then reused, so a later change to icon does not rebuild
        // it.
        if (iconResourceLocation == null) iconResourceLocation = new ResourceLocation(icon);
        return iconResourceLocation;
    }

    @Override
    public int getAmount() {
        // Always one: the amount is not stored and has no effect on the command that runs.
        return 1;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public List<String> getTooltip(EntityPlayer player) {
        List<String> lines = new ArrayList<>();
        // The first line is the name prefixed with the rarity colour as a hex code, and the stored
        // tooltip lines follow it.
        lines.add(ColorUtils.colorToHex(rarity.getColor()) + name);
        lines.addAll(tooltip);
        return lines;
    }

    @Override
    public void drawIcon(float x, float y, float width, float height, float fontSize, FontTypes font, float padding) {
        RenderUtils.drawRect(x, y, width, height, MetaAsset.of(getIconResourceLocation().toString()));
    }

    @Override
    public String getTypeId() {
        return "command";
    }

    /**
     * Runs the command as the server console for an online player; false when the player is
     * offline or the command did not succeed.
     */
    @Override
    public boolean give(UUID player) {
        EntityPlayerMP playerMP = ItemUtils.getOnlinePlayer(player);
        if (playerMP == null) return false;
        MinecraftServer server = MinecraftServer.getServer();
        // String.replace swaps every occurrence, e.g. "give %player% diamond" for a player named
        // Player1 becomes "give Player1 diamond"; a result count of zero counts as failure.
        return server.getCommandManager().executeCommand(server, command.replace("%player%", playerMP.getCommandSenderName())) > 0;
    }

    @Override
    public Document encode() {
        // Common keys come first, then the command-only keys under the names getItemFromDocument
        // reads back.
        return ItemUtils.encodeCommon(this, tooltip)
            .append("command", command)
            .append("name", name)
            .append("icon", icon);
    }
}
