/*
 * Answers the server's request by collecting the display names of the stacks in the container the
 * player has open, leaving out the player's own inventory. It sends them back as the text form of
 * an NBT compound holding a "list" of name and slot-index entries.
 */
package su.ixneren.donate.common.network.cases.setting;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.Data;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

@Data
@ElegantPacket
public final class PacketRequestNaming implements ServerToClientPacket {
    @Override
    public void onReceive(Minecraft minecraft) {
        Container container = minecraft.thePlayer.openContainer;

        NBTTagCompound tag = new NBTTagCompound();

        // Display names of all non-player slots in the open container
        NBTTagList list = new NBTTagList();
        for (Object objSlot : container.inventorySlots) {
            Slot slot = (Slot) objSlot;
            // Empty slots and the player's inventory slots are skipped, so only the container's
            // own items are named.
            if (!slot.getHasStack() || slot.inventory instanceof InventoryPlayer) continue;
            NBTTagCompound slotTag = new NBTTagCompound();
            // Each "§" or "&" is removed along with the character after it; for example, "§6Gold"
            // becomes "Gold".
            slotTag.setString("name", slot.getStack().getDisplayName().replaceAll("[§&].", ""));
            // This is the index within the slot's own inventory, not the container-wide slot
            // number.
            slotTag.setInteger("id", slot.getSlotIndex());
            list.appendTag(slotTag);
        }

        tag.setTag("list", list);

        new PacketSendNaming(tag.toString()).sendToServer();
    }
}
