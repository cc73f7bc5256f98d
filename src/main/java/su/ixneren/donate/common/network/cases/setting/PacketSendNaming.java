/*
 * Parses the client's NBT string back into a compound, turns each entry of its list into a
 * slot-index-to-name pair and passes the map to CommandCases. A string that fails to parse is
 * dropped.
 */
package su.ixneren.donate.common.network.cases.setting;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.HashMap;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import su.ixneren.donate.server.command.CommandCases;

/**
 * The client's answer to PacketRequestNaming: the compound {list:[{name,id}]} in string form,
 * handed to CommandCases as slot index to name.
 */
@Data
@ElegantPacket
public final class PacketSendNaming implements ClientToServerPacket {
    private final String data;

    @Override
    public void onReceive(EntityPlayerMP player) {
        HashMap<Integer, String> names = new HashMap<>();
        try {
            // Type 10 selects compound entries; a missing list yields an empty one, so an empty
            // map is passed on.
            NBTTagList list = ((NBTTagCompound) JsonToNBT.func_150315_a(data)).getTagList("list", 10);
            for (int i = 0; i < list.tagCount(); i++) {
                NBTTagCompound slot = list.getCompoundTagAt(i);
                // A repeated id keeps the last name read.
                names.put(slot.getInteger("id"), slot.getString("name"));
            }
        } catch (NBTException e) {
            // On a parse failure CommandCases is not called at all.
            return;
        }
        CommandCases.incomingPacket(player, names);
    }
}
