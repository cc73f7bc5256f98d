/*
 * Server-to-client packet that carries a player's DonatePlayerData; when it arrives on the client,
 * the data is handed to the ClientCaseDataStorage singleton.
 */
package su.ixneren.donate.common.network.donate;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.data.player.DonatePlayerData;

/**
 * The player's own case counts, guarantee progress and stored rewards, kept by the client.
 */
@Data
@AllArgsConstructor
@ElegantPacket
public final class SendDonatePlayerData implements ServerToClientPacket {
    private final DonatePlayerData data;

    /**
     * SideOnly strips this method from the dedicated server's copy of the class, because its
     * parameter is the client-only Minecraft type.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        // The object stored is the one deserialized for this packet, held in the final field.
        ClientCaseDataStorage.getInstance().setDonatePlayerData(data);
    }
}
