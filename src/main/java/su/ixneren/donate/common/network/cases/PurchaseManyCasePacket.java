package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.server.manager.CasesManager;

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
        Invoke.server(() -> {
            CaseData caseData = CasesManager.getInstance().getCase(caseId);
            if (caseData == null) return;

            // Ten for the price of ten less the discount the "+10 кейсов" button shows.
            int price = caseData.getPrice() * 10 - CaseData.getDiscount(caseData.getPrice(), 10);
            PurchaseCasePacket.purchase(player, caseData, 10, price);
        });
    }
}
