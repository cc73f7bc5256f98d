/*
 * Resolves the requested id against the configured boosters, then runs a balance check, a
 * withdrawal, activation and a GUI close, in that order; any step that fails before activation
 * ends the handler.
 */
package su.ixneren.donate.common.network.buybooster;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.common.config.ConfigBoosters;
import su.ixneren.donate.common.data.boosters.DonateBooster;
import su.ixneren.donate.common.network.PacketCloseGuiS2C;
import su.ixneren.donate.server.manager.BoostersManager;
import su.ixneren.lib.handlers.currency.packets.TransactionResultPacket;
import su.ixneren.lib.handlers.injection.BalanceHandler;
import su.ixneren.lib.handlers.injection.PermissionHandler;
import su.ixneren.lib.handlers.network.NetworkHandler;

/**
 * Client request to buy a global booster by its id: the server takes its price and activates it
 * for everyone.
 */
@Data
@AllArgsConstructor
@ElegantPacket
public final class C2SBuyGlobalBooster implements ClientToServerPacket {
    private final String boosterId;

    @Override
    public void onReceive(EntityPlayerMP player) {
        // Scans the configured boosters for an exact id match; if several share an id, the first
        // one in config order is used.
        Optional<DonateBooster> optionalBooster = ConfigBoosters.CONFIG_BOOSTERS.getData().boosters
            .stream()
            .filter(e -> e.getId().equals(boosterId))
            .findFirst();
        // An unknown id is dropped without any reply to the client.
        if (!optionalBooster.isPresent()) return;

        DonateBooster booster = optionalBooster.get();
        boolean isOp = PermissionHandler.isOp(player);
        // The balance is truncated to int, so 37.9 becomes 37.
        int balance = (int) BalanceHandler.getBalance(player.getCommandSenderName(), booster.getCurrency());

        // Ops skip the balance check and are never charged.
        if (balance < booster.getPrice() && !isOp) {
            // Reports the shortfall; with price 100 and balance 37 the packet carries 63.
            NetworkHandler.INSTANCE.sendTo(
                new TransactionResultPacket(false, booster.getCurrencyId(), booster.getPrice() - balance),
                player
            );
            return;
        }
        // If the withdrawal returns false, the handler stops without a reply and the booster is
        // not activated.
        if (!isOp && !BalanceHandler.withdraw(player.getCommandSenderName(), booster.getPrice(), booster.getCurrency(),
            "Покупка глобального бустера: " + booster.getId()
        )) return;

        BoostersManager.getInstance().activate(booster, player.getCommandSenderName());
        new PacketCloseGuiS2C().sendToPlayer(player);
    }
}
