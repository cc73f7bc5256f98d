// Stand-in for Minecraft 1.7.10's IInventory (host program, not rebuilt): only the members this project calls.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {

    int getSizeInventory();

    ItemStack getStackInSlot(int slot);

    void setInventorySlotContents(int slot, ItemStack stack);

    String getInventoryName();

    boolean hasCustomInventoryName();
}
