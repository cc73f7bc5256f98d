/*
 * Client request to buy one case by id, handled on the server. A known case goes through the
 * shared purchase routine. That routine checks the balance in the case's currency, withdraws the
 * price, logs asynchronously and sends the player updated case data. On a shortfall it instead
 * replies with a TransactionResultPacket.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.concurrent.CompletableFuture;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.cases.EnumCaseObtainType;
import su.ixneren.donate.server.manager.CasesManager;
import su.ixneren.lib.handlers.currency.packets.TransactionResultPacket;
import su.ixneren.lib.handlers.injection.BalanceHandler;
import su.ixneren.lib.handlers.injection.PermissionHandler;
import su.ixneren.lib.handlers.network.NetworkHandler;

import ua.tox1cozz.ultralogger.api.UltraLoggerAPI;

@ElegantPacket
@Data
public final class PurchaseCasePacket implements ClientToServerPacket {

    public final String caseId;

    @Override
    public void onReceive(EntityPlayerMP context) {
        CaseData caseData = CasesManager.getInstance().getCase(caseId);
        // An unknown id ends handling silently, with no reply to the client.
        if (caseData == null) return;

        purchase(context, caseData, 1, caseData.getPrice());
    }

    /**
     * Buys amount cases of one kind for casePrice in all, in the case's currency; PurchaseManyCasePacket
     * buys ten this way.
     */
    static void purchase(EntityPlayerMP context, CaseData caseData, int amount, int casePrice) {
        String caseId = caseData.getId();
        // Only cases obtained with currency are charged and granted here. For any other obtain
        // type the method returns without doing anything.
        if (caseData.getCaseObtainType() == EnumCaseObtainType.CURRENCY) {
            double balance = BalanceHandler.getBalance(context.getCommandSenderName(), caseData.getCurrency());

            // Operators skip this check. The shortfall sent back is truncated to int: for example,
            // a balance of 30.5 against a price of 100 reports 69.
            if (balance < casePrice && !PermissionHandler.isOp(context)) {
                NetworkHandler.INSTANCE.sendTo(
                    new TransactionResultPacket(
                        false,
                        caseData.getCurrency().getCurrencyId(),
                        (int) (casePrice - balance)
                    ),
                    context);
                return;
            }
            // The || short-circuits, so for an operator withdraw is never called and the cases are
            // granted without a charge. For anyone else, the grant happens only if withdraw
            // returns true.
            if (PermissionHandler.isOp(context) || BalanceHandler.withdraw(
                context.getCommandSenderName(),
                casePrice,
                caseData.getCurrency(),
                "Покупка кейса: " + caseData.displayName
            )) {
                // The purchase log write runs off the packet-handling thread, one entry per case.
                CompletableFuture.runAsync(() -> {
                    for (int i = 0; i < amount; i++) UltraLoggerAPI.insertBuyCase(context, caseId);
                });

                // Adds the cases to the player's stored data, then sends the updated data back to
                // that player.
                CasesManager.getInstance().sendPlayerData(context, CasesManager.getInstance().getDonatePlayerData(context.getUniqueID()).addCases(caseData.getId(), amount));

            }
        }
    }

}
