// Stand-in for Minecraft 1.7.10's EntityPlayerMP (host program, not rebuilt): the server's player. What the vanilla
// window packets would tell this player's client is done at once on the in-process client, if it is this player's.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {

    public final MinecraftServer mcServer;

    public EntityPlayerMP(MinecraftServer server, World world, GameProfile profile) {
        super(world, profile);
        this.mcServer = server;
    }

    /** Level 0 is open to everyone; higher levels need op. */
    @Override
    public boolean canCommandSenderUseCommand(int permissionLevel, String commandName) {
        return permissionLevel <= 0 || mcServer.getConfigurationManager().func_152596_g(getGameProfile());
    }

    /** Opens a chest window: the chest's slots, then this player's inventory slots; its client shows the chest screen. */
    @Override
    public void displayGUIChest(IInventory chestInventory) {
        if (openContainer != inventoryContainer) {
            closeScreen();
        }
        openContainer = new ContainerChest(inventory, chestInventory);
        EntityClientPlayerMP client = clientPlayer();
        if (client != null) {
            InventoryBasic clientChest = new InventoryBasic(chestInventory.getInventoryName(),
                chestInventory.hasCustomInventoryName(), chestInventory.getSizeInventory());
            copyStacks(chestInventory, clientChest);
            copyStacks(inventory, client.inventory);
            Minecraft.getMinecraft().displayGuiScreen(new GuiChest(client.inventory, clientChest));
        }
    }

    public void closeContainer() {
        super.closeScreen();
    }

    /** Closes the window here and on this player's client (its screen too). */
    @Override
    public void closeScreen() {
        EntityClientPlayerMP client = clientPlayer();
        if (client != null) {
            client.closeScreen();
            Minecraft.getMinecraft().displayGuiScreen(null);
        }
        closeContainer();
    }

    private EntityClientPlayerMP clientPlayer() {
        Minecraft client = Minecraft.getMinecraft();
        return client != null && client.thePlayer != null && client.thePlayer.getUniqueID().equals(getUniqueID())
            ? client.thePlayer : null;
    }

    private static void copyStacks(IInventory from, IInventory to) {
        for (int slot = 0; slot < from.getSizeInventory(); slot++) {
            to.setInventorySlotContents(slot, from.getStackInSlot(slot) == null ? null : from.getStackInSlot(slot).copy());
        }
    }
}
