// Stand-in for Minecraft 1.7.10's ContainerPlayer (host program, not rebuilt): the player's own inventory window
// (main and hotbar slots; no armour or crafting grid here).
package net.minecraft.inventory;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container {

    public ContainerPlayer(InventoryPlayer inventory) {
        addPlayerSlots(inventory);
    }
}
