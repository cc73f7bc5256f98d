package su.ixneren.donate.common.network.cases.setting;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.server.command.CommandCases;

/**
 * One item's icon as a Base64 PNG for the slot index; empty data ends the upload.
 */
@Data
@ElegantPacket
public final class PacketSendImage implements ClientToServerPacket {
    private final String data;
    private final int index;

    @Override
    public void onReceive(EntityPlayerMP player) {
        CommandCases.incomingImage(player, index, data);
    }
}
