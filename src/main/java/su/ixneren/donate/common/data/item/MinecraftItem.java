package su.ixneren.donate.common.data.item;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

import org.bson.Document;
import org.lwjgl.opengl.GL11;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.utils.ColorUtils;
import su.ixneren.lib.utils.EnumMetaRarity;

@Data
@NoArgsConstructor
public class MinecraftItem implements IDonateItem {

    /**
     * Made at the first drawing, so the server never loads the client's renderer.
     */
    private static RenderItem itemRender;

    public String itemId;
    public int meta;
    public String nbt;
    public int amount;
    public EnumMetaRarity rarity;
    public boolean enabled;
    public int chance;
    public int sort;
    /**
     * Built from itemId, meta, nbt and amount; left out of equals and hashCode, which stay by value.
     */
    @EqualsAndHashCode.Exclude
    public ItemStack itemStack;
    /**
     * Empty until an admin names the item with /cases getname; the stack's own name is used until then.
     */
    public String displayName = "";
    public String url = "";
    public List<String> tooltip = new ArrayList<>();

    public MinecraftItem(String itemId, int meta, String nbt, int amount, EnumMetaRarity rarity, boolean enabled, int chance, int sort) {
        this.itemId = itemId;
        this.meta = meta;
        this.nbt = nbt;
        this.amount = amount;
        this.rarity = rarity;
        this.enabled = enabled;
        this.chance = chance;
        this.sort = sort;
        this.itemStack = ItemUtils.createStack(itemId, meta, nbt, amount);
    }

    public ItemStack getItemStack() {
        if (itemStack == null) itemStack = ItemUtils.createStack(itemId, meta, nbt, amount);
        return itemStack;
    }

    @Override
    public String getDisplayName() {
        if (!displayName.isEmpty() || getItemStack() == null) return displayName;
        return getItemStack().getDisplayName();
    }

    @Override
    public List<String> getTooltip(EntityPlayer player) {
        List<String> lines = new ArrayList<>();
        lines.add(ColorUtils.colorToHex(rarity.getColor()) + getDisplayName());
        lines.addAll(tooltip);
        return lines;
    }

    @Override
    public void drawIcon(float x, float y, float width, float height, float fontSize, FontTypes font, float padding) {
        if (getItemStack() != null) {
            if (itemRender == null) itemRender = new RenderItem();
            GL11.glPushMatrix();
            GL11.glTranslatef(x, y, 0);
            // An item is drawn 16 pixels wide: scaled to fill the box.
            GL11.glScalef(width / 16F, height / 16F, 1F);
            itemRender.renderItemAndEffectIntoGUI(Minecraft.getMinecraft().fontRenderer, Minecraft.getMinecraft().getTextureManager(), getItemStack(), 0, 0);
            GL11.glPopMatrix();
        }
        if (amount <= 1) return;
        String text = String.valueOf(amount);
        CustomFontRenderer.drawString(font, text, x + width - padding - CustomFontRenderer.getStringWidth(font, text, fontSize), y + height - padding - fontSize, fontSize, 0xFFFFFF, PlaceType.DEFAULT);
    }

    @Override
    public String getTypeId() {
        return "item";
    }

    /**
     * Adds a copy of the stack to the player's inventory; false when the player is offline or the
     * whole stack does not fit.
     */
    @Override
    public boolean give(UUID player) {
        EntityPlayerMP playerMP = ItemUtils.getOnlinePlayer(player);
        return playerMP != null && getItemStack() != null && playerMP.inventory.addItemStackToInventory(getItemStack().copy());
    }

    @Override
    public Document encode() {
        return ItemUtils.encodeCommon(this, tooltip)
            .append("itemId", itemId)
            .append("meta", meta)
            .append("nbt", nbt)
            .append("amount", amount)
            .append("displayName", displayName)
            .append("url", url);
    }
}
