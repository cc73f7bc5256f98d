// Stand-in for Minecraft 1.7.10's ItemStack (host program, not rebuilt): an item, a count, a damage and an NBT tag.
package net.minecraft.item;

import java.util.Objects;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {

    public int stackSize;
    public NBTTagCompound stackTagCompound;
    private Item item;
    private int itemDamage;

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.stackSize = size;
        this.itemDamage = Math.max(damage, 0);
    }

    private ItemStack() {
    }

    /** Reads a stack written by {@link #writeToNBT}; null when its item is unknown. */
    public static ItemStack loadItemStackFromNBT(NBTTagCompound tag) {
        ItemStack stack = new ItemStack();
        stack.readFromNBT(tag);
        return stack.item == null ? null : stack;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        tag.setShort("id", (short) Item.getIdFromItem(item));
        tag.setByte("Count", (byte) stackSize);
        tag.setShort("Damage", (short) itemDamage);
        if (stackTagCompound != null) {
            tag.setTag("tag", stackTagCompound);
        }
        return tag;
    }

    public void readFromNBT(NBTTagCompound tag) {
        item = Item.getItemById(tag.getShort("id"));
        stackSize = tag.getByte("Count");
        itemDamage = Math.max(tag.getShort("Damage"), 0);
        stackTagCompound = tag.hasKey("tag", 10) ? tag.getCompoundTag("tag") : null;
    }

    public Item getItem() {
        return item;
    }

    public int getItemDamage() {
        return itemDamage;
    }

    public int getMaxStackSize() {
        return item.getItemStackLimit();
    }

    public boolean hasTagCompound() {
        return stackTagCompound != null;
    }

    public NBTTagCompound getTagCompound() {
        return stackTagCompound;
    }

    public void setTagCompound(NBTTagCompound tag) {
        stackTagCompound = tag;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, stackSize, itemDamage);
        if (stackTagCompound != null) {
            copy.stackTagCompound = (NBTTagCompound) stackTagCompound.copy();
        }
        return copy;
    }

    /** The custom name in display.Name, else the item's translated name. */
    public String getDisplayName() {
        NBTTagCompound display = stackTagCompound == null ? null : stackTagCompound.getCompoundTag("display");
        return display != null && display.hasKey("Name", 8) ? display.getString("Name") : item.getItemStackDisplayName(this);
    }

    public boolean isItemEqual(ItemStack other) {
        return other != null && item == other.item && itemDamage == other.itemDamage;
    }

    public static boolean areItemStackTagsEqual(ItemStack first, ItemStack second) {
        return first == null && second == null
            || first != null && second != null && Objects.equals(first.stackTagCompound, second.stackTagCompound);
    }
}
