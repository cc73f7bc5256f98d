// Stand-in for Minecraft 1.7.10's Container (host program, not rebuilt): the slots of an open window.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class Container {

    public List inventorySlots = new ArrayList<Slot>();

    protected Slot addSlotToContainer(Slot slot) {
        inventorySlots.add(slot);
        return slot;
    }

    /** The 27 main slots and then the 9 hotbar slots of a player's inventory, in vanilla order. */
    protected void addPlayerSlots(IInventory playerInventory) {
        for (int slot = 9; slot < 36; slot++) {
            addSlotToContainer(new Slot(playerInventory, slot));
        }
        for (int slot = 0; slot < 9; slot++) {
            addSlotToContainer(new Slot(playerInventory, slot));
        }
    }
}
