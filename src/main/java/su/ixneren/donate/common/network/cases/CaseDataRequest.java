package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.server.manager.CasesManager;

/**
 * The client's answer to a CaseDataOffer it does not match: the server sends it the case list.
 */
@Data
@ElegantPacket
public final class CaseDataRequest implements ClientToServerPacket {

    @Override
    public void onReceive(EntityPlayerMP player) {
        CasesManager.getInstance().sendCaseData(player);
    }
}
