package su.ixneren.donate.common.network;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Data;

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
@Data
@ElegantPacket
public final class BuyCurrencyElegantPacket implements ClientToServerPacket {

    private final String currencyPackId;

    /**
     * Server handler for buying the configured currency pack with the matching id. Unknown ids are
     * silently ignored.
     */
    @Override
    public void onReceive(EntityPlayerMP player) {
        boolean isOp = PermissionHandler.isOp(player);

        // Находим пакет валюты
        Optional<CurrencyPackData> optionalCurrencyPack = ConfigCurrencyPacks.CONFIG_CURRENCY_PACKS.getData().packs.stream().filter(e -> e.getId().equals(currencyPackId)).findFirst();
        if (!optionalCurrencyPack.isPresent()) {
            return;
        }
        CurrencyPackData currencyPack =  optionalCurrencyPack.get();

        // Проверяем баланс
        int balance = (int) BalanceHandler.getBalance(player.getCommandSenderName(), CurrencyHandler.getRubCurrency());

        // Если баланса недостаточно
        if (balance < currencyPack.getPrice() && !isOp) {
            NetworkHandler.INSTANCE.sendTo(new TransactionResultPacket(false, CurrencyHandler.getRubCurrency().getCurrencyId(), currencyPack.getPrice() - balance), player);
            return;
        }

        // Вычитаем сумму со счета
        if (!PermissionHandler.isOp(player)) {
            boolean withdraw = BalanceHandler.withdraw(player.getCommandSenderName(), currencyPack.getPrice(), CurrencyHandler.getRubCurrency(), "Покупка валюты: " + currencyPack.getCurrencyId() + " x" + currencyPack.getAmount());
            // A failed withdrawal stops the purchase before anything is deposited.
            if (!withdraw) {
                return;
            }
        }

        // Добавляем валюту
        BalanceHandler.deposit(player.getCommandSenderName(), currencyPack.getAmount(), currencyPack.getCurrency());

        // Tells the client what was bought. Both colour arguments use the currency's colour.
        NetworkHandler.INSTANCE.sendTo(new BoughtItemPacket(
                currencyPack.getCurrency().getCurrencyName(),
                currencyPack.getDisplayAmount(),
                currencyPack.getIconPath(),
                currencyPack.getCurrency().getCurrencyColor().getRGB(),
                currencyPack.getCurrency().getCurrencyColor().getRGB(),
                0.7F
        ), player);
    }
}
