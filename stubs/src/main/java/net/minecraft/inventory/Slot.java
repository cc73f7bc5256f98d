// Stand-in for Minecraft 1.7.10's Slot (host program, not rebuilt): one inventory slot shown in a container.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {

    public final IInventory inventory;
    private final int slotIndex;

    public Slot(IInventory inventory, int slotIndex) {
        this.inventory = inventory;
        this.slotIndex = slotIndex;
    }

    public ItemStack getStack() {
        return inventory.getStackInSlot(slotIndex);
    }

    public boolean getHasStack() {
        return getStack() != null;
    }

    public int getSlotIndex() {
        return slotIndex;
    }
}
