package su.ixneren.donate.common.network.cases.setting;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.Value;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * <h1>Запрос названий предметов во всех непустых слотах открытого контейнера, кроме инвентаря игрока.</h1>
 * Ответ отправляется на сервер пакетом {@link PacketSendNaming} в виде строки NBT.
 */
@Value
@ElegantPacket
public class PacketRequestNaming implements ServerToClientPacket {

    @Override
    public void onReceive(Minecraft minecraft) {
        Container container = minecraft.field_71439_g.field_71070_bA;
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagList list = new NBTTagList();
        for (Object objSlot : container.field_75151_b) {
            Slot slot = (Slot) objSlot;
            // Only filled slots that do not belong to the player's own inventory are reported.
            if (!slot.func_75216_d() || slot.field_75224_c instanceof InventoryPlayer) continue;
            NBTTagCompound slotTag = new NBTTagCompound();
            // Strips each § or & together with the character after it, so "§6Gold" becomes "Gold".
            slotTag.func_74778_a("name", slot.func_75211_c().func_82833_r().replaceAll("[§&].", ""));
            // This is the index inside the slot's own inventory, not the slot's position in the
            // container.
            slotTag.func_74768_a("id", slot.getSlotIndex());
            list.func_74742_a(slotTag);
        }
        tag.func_74782_a("list", list);
        // The whole tag travels as its string form, so the server must parse it back from text.
        new PacketSendNaming(tag.toString()).sendToServer();
    }
}
