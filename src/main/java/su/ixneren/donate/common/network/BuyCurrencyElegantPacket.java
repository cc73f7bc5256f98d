/*
 * Handles a client's request to buy a configured currency pack with roubles. It looks the pack up
 * by id, checks the player's rouble balance and withdraws the price. Then it deposits the pack's
 * amount in the pack's own currency and tells the client what was bought. Operators skip both the
 * balance check and the withdrawal but still receive the currency.
 */
package su.ixneren.donate.common.network;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.val;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.common.config.ConfigCurrencyPacks;
import su.ixneren.donate.common.data.bank.CurrencyPackData;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.currency.packets.BoughtItemPacket;
import su.ixneren.lib.handlers.currency.packets.TransactionResultPacket;
import su.ixneren.lib.handlers.injection.BalanceHandler;
import su.ixneren.lib.handlers.injection.PermissionHandler;
import su.ixneren.lib.handlers.network.NetworkHandler;

@AllArgsConstructor
@ElegantPacket
@EqualsAndHashCode
@ToString
public final class BuyCurrencyElegantPacket implements ClientToServerPacket {
    @Getter
    private final String currencyPackId;

    @Override
    public void onReceive(EntityPlayerMP player) {
        boolean isOp = PermissionHandler.isOp(player);
        // Packs are matched by id, and the first match in the configured list wins if ids repeat.
        Optional<CurrencyPackData> optionalCurrencyPack = ConfigCurrencyPacks.CONFIG_CURRENCY_PACKS.getData().packs
                .stream()
                .filter(e -> e.getId().equals(currencyPackId))
                .findFirst();
        // An unknown pack id ends the request with no reply to the client.
        if (!optionalCurrencyPack.isPresent()) return;

        val currencyPack = optionalCurrencyPack.get();
        // The balance is cast to int, so the comparison and the shortfall below are whole roubles.
        val balance = (int) BalanceHandler.getBalance(player.getCommandSenderName(), CurrencyHandler.getRubCurrency());

        if (balance < currencyPack.getPrice() && !isOp) {
            // The failure result carries the missing amount; for example, a price of 150 against a
            // balance of 100 reports 50.
            NetworkHandler.INSTANCE.sendTo(
                    new TransactionResultPacket(
                            false,
                            CurrencyHandler.getRubCurrency().getCurrencyId(),
                            currencyPack.getPrice() - balance
                    ),
                    player
            );
            return;
        }

        // If the withdrawal is refused, nothing is deposited and no reply is sent.
        if (
                !PermissionHandler.isOp(player) && !BalanceHandler.withdraw(player.getCommandSenderName(), currencyPack.getPrice(), CurrencyHandler.getRubCurrency(),
                        "Покупка валюты: " + currencyPack.getCurrencyId() + " x" + currencyPack.getAmount()
                )
        ) return;
        // The deposit happens only after a successful withdrawal, or for an operator.
        BalanceHandler.deposit(player.getCommandSenderName(), currencyPack.getAmount(), currencyPack.getCurrency());
        // The bought amount is shown with the pack's display amount and icon, with the currency's
        // colour passed twice.
        NetworkHandler.INSTANCE.sendTo(
                new BoughtItemPacket(
                        currencyPack.getCurrency().getCurrencyName(),
                        currencyPack.getDisplayAmount(),
                        currencyPack.getIconPath(),
                        currencyPack.getCurrency().getCurrencyColor().getRGB(),
                        currencyPack.getCurrency().getCurrencyColor().getRGB(),
                        0.7f
                ),
                player
        );
    }
}
