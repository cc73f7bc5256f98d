// Stand-in for Minecraft 1.7.10's ContainerChest (host program, not rebuilt): chest slots, then the player's slots.
package net.minecraft.inventory;

public class ContainerChest extends Container {

    public ContainerChest(IInventory playerInventory, IInventory chestInventory) {
        for (int slot = 0; slot < chestInventory.getSizeInventory(); slot++) {
            addSlotToContainer(new Slot(chestInventory, slot));
        }
        addPlayerSlots(playerInventory);
    }
}
