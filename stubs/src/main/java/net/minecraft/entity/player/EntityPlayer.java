// Stand-in for Minecraft 1.7.10's EntityPlayer (host program, not rebuilt): a named player with an inventory, an
// open window and the chat lines it was told.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ClickEvent;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {

    public InventoryPlayer inventory = new InventoryPlayer();
    public Container inventoryContainer = new ContainerPlayer(inventory);
    public Container openContainer = inventoryContainer;
    /** Every chat line this player was told, as its text with § codes and what its links do, oldest first. */
    public final List<String> chatLog = new ArrayList<>();
    private final GameProfile gameProfile;

    public EntityPlayer(World world, GameProfile gameProfile) {
        super(world);
        this.gameProfile = gameProfile;
        this.entityUniqueID = gameProfile.getId();
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public String getCommandSenderName() {
        return gameProfile.getName();
    }

    public String getDisplayName() {
        return getCommandSenderName();
    }

    @Override
    public World getEntityWorld() {
        return worldObj;
    }

    @Override
    public void addChatMessage(IChatComponent message) {
        chatLog.add(message.getUnformattedText() + links(message));
    }

    /** What the message's links do, e.g. " <run_command: /caseview solar>": a text log has no mouse to try them. */
    private static String links(IChatComponent message) {
        ClickEvent click = message.getChatStyle().getChatClickEvent();
        StringBuilder links = new StringBuilder(click == null ? "" : " <" + click.getAction() + ": " + click.getValue() + ">");
        message.getSiblings().forEach(sibling -> links.append(links(sibling)));
        return links.toString();
    }

    public void addChatComponentMessage(IChatComponent message) {
        addChatMessage(message);
    }

    public ItemStack getHeldItem() {
        return inventory.getCurrentItem();
    }

    public void displayGUIChest(IInventory chestInventory) {
    }

    public void closeScreen() {
        openContainer = inventoryContainer;
    }
}
