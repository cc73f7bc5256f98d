/*
 * Converts stored BSON documents back into the two reward kinds and holds the helpers both kinds
 * share. getItemFromDocument chooses the kind from the document's type, encodeCommon writes the
 * keys both kinds store, createStack turns an item id, meta, NBT text and count into a stack, and
 * getOnlinePlayer finds a connected player by UUID.
 */
package su.ixneren.donate.common.data.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;

import org.bson.Document;

import su.ixneren.lib.utils.EnumMetaRarity;

/**
 * Builds items back from their stored documents, the inverse of IDonateItem.encode().
 */
public class ItemUtils {

    public static IDonateItem getItemFromDocument(Document document) {
        // The rarity is matched by id ignoring case; a missing or unknown id matches nothing and
        // falls back to COMMON.
        EnumMetaRarity rarity = Arrays.stream(EnumMetaRarity.values())
            .filter(e -> e.getId().equalsIgnoreCase(document.getString("rarity")))
            .findFirst()
            .orElse(EnumMetaRarity.COMMON);
        // A missing tooltip becomes an empty list, and the copy into a new ArrayList keeps the
        // item's tooltip list mutable.
        List<String> tooltip = new ArrayList<>(document.getList("tooltip", String.class, Collections.emptyList()));
        // Any other type, including a missing one, is read as a MinecraftItem.
        if ("command".equals(document.getString("type"))) {
            CommandItem item = new CommandItem();
            item.command = document.getString("command");
            item.name = document.getString("name");
            item.icon = document.getString("icon");
            item.rarity = rarity;
            // enabled, chance and sort are unboxed into primitives, so the document must contain
            // all three.
            item.enabled = document.getBoolean("enabled");
            item.chance = document.getInteger("chance");
            item.sort = document.getInteger("sort");
            item.tooltip = tooltip;
            return item;
        }
        // The constructor also builds the stack, so an itemId that is not registered leaves
        // itemStack null here.
        MinecraftItem item = new MinecraftItem(
            document.getString("itemId"),
            document.getInteger("meta"),
            document.getString("nbt"),
            document.getInteger("amount"),
            rarity,
            document.getBoolean("enabled"),
            document.getInteger("chance"),
            document.getInteger("sort")
        );
        // These are not constructor arguments, so they are set afterwards.
        item.displayName = document.getString("displayName");
        item.url = document.getString("url");
        item.tooltip = tooltip;
        return item;
    }

    static Document encodeCommon(IDonateItem item, List<String> tooltip) {
        return new Document("type", item.getTypeId())
            .append("rarity", item.getRarity().getId())
            .append("enabled", item.isEnabled())
            .append("chance", item.getChance())
            .append("sort", item.getSort())
            .append("tooltip", tooltip);
    }

    /**
     * Null when the item id is not registered; unreadable NBT text leaves the stack without a tag.
     */
    static ItemStack createStack(String itemId, int meta, String nbt, int amount) {
        Item item = (Item) Item.itemRegistry.getObject(itemId);
        if (item == null) return null;
        ItemStack stack = new ItemStack(item, amount, meta);
        // nbt must not be null; an empty string means the stack gets no tag.
        if (!nbt.isEmpty()) {
            try {
                stack.setTagCompound((NBTTagCompound) JsonToNBT.func_150315_a(nbt));
            } catch (NBTException e) {
                e.printStackTrace();
            }
        }
        return stack;
    }

    static EntityPlayerMP getOnlinePlayer(UUID uuid) {
        // This is a linear scan of the server's player list; the first UUID match is returned, or
        // null when that player is not connected.
        for (Object player : MinecraftServer.getServer().getConfigurationManager().playerEntityList) {
            if (((EntityPlayerMP) player).getUniqueID().equals(uuid)) return (EntityPlayerMP) player;
        }
        return null;
    }
}
