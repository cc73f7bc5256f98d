// Stand-in for Minecraft 1.7.10's InventoryPlayer (host program, not rebuilt): 36 main slots (0-8 hotbar) and the
// selected hotbar slot; no armour.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryPlayer implements IInventory {

    public ItemStack[] mainInventory = new ItemStack[36];
    public int currentItem;

    public ItemStack getCurrentItem() {
        return currentItem >= 0 && currentItem < 9 ? mainInventory[currentItem] : null;
    }

    /**
     * Merges the stack into stacks of the same item, damage and tag up to the stack limit, then into empty slots. The
     * argument's stackSize becomes what is left over; returns false when not all of it fitted.
     */
    public boolean addItemStackToInventory(ItemStack stack) {
        if (stack == null || stack.stackSize <= 0) {
            return false;
        }
        for (int slot = 0; slot < mainInventory.length && stack.stackSize > 0; slot++) {
            ItemStack present = mainInventory[slot];
            if (present != null && present.isItemEqual(stack) && ItemStack.areItemStackTagsEqual(present, stack)) {
                int moved = Math.min(stack.stackSize, present.getMaxStackSize() - present.stackSize);
                if (moved > 0) {
                    present.stackSize += moved;
                    stack.stackSize -= moved;
                }
            }
        }
        for (int slot = 0; slot < mainInventory.length && stack.stackSize > 0; slot++) {
            if (mainInventory[slot] == null) {
                int moved = Math.min(stack.stackSize, stack.getMaxStackSize());
                mainInventory[slot] = stack.copy();
                mainInventory[slot].stackSize = moved;
                stack.stackSize -= moved;
            }
        }
        return stack.stackSize == 0;
    }

    public NBTTagList writeToNBT(NBTTagList list) {
        for (int slot = 0; slot < mainInventory.length; slot++) {
            if (mainInventory[slot] != null) {
                NBTTagCompound tag = new NBTTagCompound();
                tag.setByte("Slot", (byte) slot);
                list.appendTag(mainInventory[slot].writeToNBT(tag));
            }
        }
        return list;
    }

    public void readFromNBT(NBTTagList list) {
        mainInventory = new ItemStack[36];
        for (int i = 0; i < list.tagCount(); i++) {
            NBTTagCompound tag = list.getCompoundTagAt(i);
            int slot = tag.getByte("Slot") & 255;
            ItemStack stack = ItemStack.loadItemStackFromNBT(tag);
            // Vanilla reads Slot 100 to 103 into the armour slots; here the slot < 36 check drops
            // those tags.
            if (stack != null && slot < mainInventory.length) {
                mainInventory[slot] = stack;
            }
        }
    }

    @Override
    public int getSizeInventory() {
        // Gives 36, where vanilla also counts the four armour slots and gives 40.
        return mainInventory.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return slot >= 0 && slot < mainInventory.length ? mainInventory[slot] : null;
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        // Vanilla puts slots from 36 up into the armour array; here such an index is past the end
        // of this array.
        mainInventory[slot] = stack;
    }

    @Override
    public String getInventoryName() {
        return "container.inventory";
    }

    @Override
    public boolean hasCustomInventoryName() {
        return false;
    }
}
