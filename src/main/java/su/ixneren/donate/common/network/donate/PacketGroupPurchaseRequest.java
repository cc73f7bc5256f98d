/*
 * Serves a client's request to buy a donate group for a term. The client sends a group id and a
 * month count. The server looks the group up in the configured list and picks the price and number
 * of days. It charges the ruble balance unless the player is an operator, then grants the group.
 * Every outcome except an unknown id is answered with a PacketGroupPurchaseResult.
 */
package su.ixneren.donate.common.network.donate;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.concurrent.TimeUnit;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

import su.ixneren.donate.common.config.ConfigDonateGroups;
import su.ixneren.donate.common.data.donate.DonateGroupData;
import su.ixneren.donate.common.data.donate.DonateGroupInfo;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.injection.BalanceHandler;
import su.ixneren.lib.handlers.injection.PermissionHandler;

@Value
@ElegantPacket
public class PacketGroupPurchaseRequest implements ClientToServerPacket {

	String targetGroup;

	int monthsAmount;

	@Override
	public void onReceive(EntityPlayerMP player) {
		Invoke.server(() -> {
			DonateGroupData group = ConfigDonateGroups.CONFIG_DONATE_GROUPS.getData().groups.stream()
					.filter(e -> e.getId().equals(targetGroup))
					.findFirst()
					.orElse(null);
			// An unknown group id is dropped without any reply.
			if (group == null) return;

			// The price and term the pressed button showed: three months (offered only for a 30-day
			// group), else the group's own cost for its duration.
			DonateGroupInfo info = group.getGroupInfo();
			// Only 3 months with a 30-day group takes the three-month price and term. For example,
			// 3 months with a 60-day group, or 1 or 12 months with any group, falls back to one
			// plain term.
			boolean threeMonths = monthsAmount == 3 && info.getDuration() == 30;
			int price = threeMonths ? info.getThreeMonthsCost() : info.getCost();
			int days = threeMonths ? 90 : info.getDuration();

			String name = player.getCommandSenderName();
			// Read before the withdrawal, so the shortage message shows the balance at request
			// time; the cast drops any fraction.
			int balance = (int) BalanceHandler.getBalance(name, CurrencyHandler.getRubCurrency());
			// Operators are never charged.
			if (!PermissionHandler.isOp(player) && !BalanceHandler.withdraw(name, price, CurrencyHandler.getRubCurrency(),
					"Покупка статуса: " + group.getId() + " на " + days + " дней")) {
				new PacketGroupPurchaseResult(false, group,
						"Недостаточно рублей: статус стоит " + price + ", на счету " + balance + ".").sendToPlayer(player);
				return;
			}
			// Operators reach this line without being charged. 90 days becomes 7,776,000,000 ms,
			// which needs the long that toMillis returns.
			PermissionHandler.addGroup(name, group.getId(), TimeUnit.DAYS.toMillis(days));
			new PacketGroupPurchaseResult(true, group,
					"Статус " + group.getDonateGroupDisplayData().getPrivilegeName() + " выдан на " + days + " дней.").sendToPlayer(player);
		});
	}

}
