package su.ixneren.donate.common.network.cases;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.storage.ClientCaseDataStorage;

/**
 * Sent at join with the hash of the server's case list. A client whose stored list hashes
 * differently asks for the list.
 */
@Data
@AllArgsConstructor
@ElegantPacket
public final class CaseDataOffer implements ServerToClientPacket {
    private final int hash;

    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        if (ClientCaseDataStorage.getInstance().getCases().hashCode() != hash) {
            new CaseDataRequest().sendToServer();
        }
    }
}
