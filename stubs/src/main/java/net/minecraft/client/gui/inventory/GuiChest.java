// Stand-in for Minecraft 1.7.10's GuiChest (host program, not rebuilt): the chest window a server opens on the client.
// Nothing is rendered, so each slot's item is drawn as its name where vanilla draws the icon, with its count above one.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class GuiChest extends GuiScreen {

    public final Container inventorySlots;
    private final IInventory lowerChestInventory;

    public GuiChest(IInventory playerInventory, IInventory chestInventory) {
        this.inventorySlots = new ContainerChest(playerInventory, chestInventory);
        this.lowerChestInventory = chestInventory;
    }

    @Override
    public void initGui() {
        mc.thePlayer.openContainer = inventorySlots;
    }

    /** The chest's slots, 18 pixels apart in rows of 9, in a 176 pixel wide window in the middle. */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        int rows = lowerChestInventory.getSizeInventory() / 9;
        int left = (width - 176) / 2;
        int top = (height - 114 - rows * 18) / 2;
        for (int slot = 0; slot < lowerChestInventory.getSizeInventory(); slot++) {
            ItemStack stack = lowerChestInventory.getStackInSlot(slot);
            if (stack == null) {
                continue;
            }
            int x = left + 8 + slot % 9 * 18;
            int y = top + 18 + slot / 9 * 18;
            fontRendererObj.drawString(stack.getDisplayName(), x, y, 0xFFFFFF);
            if (stack.stackSize > 1) {
                String count = String.valueOf(stack.stackSize);
                int countX = x + 17 - fontRendererObj.getStringWidth(count);
                fontRendererObj.drawStringWithShadow(count, countX, y + 9, 0xFFFFFF);
            }
        }
    }
}
