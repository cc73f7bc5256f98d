// Stand-in for Minecraft 1.7.10's InventoryBasic (host program, not rebuilt): a titled array of slots.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {

    private final String inventoryTitle;
    private final boolean hasCustomName;
    private final ItemStack[] inventoryContents;

    public InventoryBasic(String title, boolean hasCustomName, int size) {
        this.inventoryTitle = title;
        this.hasCustomName = hasCustomName;
        this.inventoryContents = new ItemStack[size];
    }

    @Override
    public int getSizeInventory() {
        return inventoryContents.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return slot >= 0 && slot < inventoryContents.length ? inventoryContents[slot] : null;
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        // Vanilla also cuts the stack down to the 64 limit and tells its change listeners; this
        // stub only stores it.
        inventoryContents[slot] = stack;
    }

    @Override
    public String getInventoryName() {
        return inventoryTitle;
    }

    @Override
    public boolean hasCustomInventoryName() {
        return hasCustomName;
    }
}
