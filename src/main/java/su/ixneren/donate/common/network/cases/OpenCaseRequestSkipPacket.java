package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Data;
import lombok.RequiredArgsConstructor;
import lombok.val;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.server.manager.CasesManager;

/**
 * Client asks to finish a pending reward early. The entry is looked up in rewardsToGive by hash.
 */
@ElegantPacket
@RequiredArgsConstructor
@Data
public final class OpenCaseRequestSkipPacket implements ClientToServerPacket {
    public final int hash;

    @Override
    public void onReceive(EntityPlayerMP player) {
        if(CasesManager.getInstance().getRewardsToGive().containsKey(hash)) {
            val taskMetaPair = CasesManager.getInstance().getRewardsToGive().get(hash);

            // Only the player stored with the entry may complete it. A packet from anyone else
            // leaves the entry pending.
            if(!taskMetaPair.getFirst().equals(player.getUniqueID())) return;

            // The future is completed with true before the entry is removed. An unknown or already
            // used hash does nothing.
            taskMetaPair.getSecond().complete(true);

            CasesManager.getInstance().getRewardsToGive().remove(hash);
        }
    }
}
