package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

/**
 * Same payload as PurchaseCasePacket, only caseId, but a separate packet type with its own
 * serializer.
 */
@AllArgsConstructor
@Data
@ElegantPacket
public final class PurchaseManyCasePacket implements ClientToServerPacket {
    public final String caseId;

    @Override
    public void onReceive(EntityPlayerMP player) {
        Invoke.server(() -> {});
    }
}
