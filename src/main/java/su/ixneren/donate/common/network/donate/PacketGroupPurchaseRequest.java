package su.ixneren.donate.common.network.donate;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

/**
 * Client asks the server to buy a group for a number of months.
 */
@Value
@ElegantPacket
public class PacketGroupPurchaseRequest implements ClientToServerPacket {

	String targetGroup;

	int monthsAmount;

	@Override
	public void onReceive(EntityPlayerMP player) {
		Invoke.server(() -> {

		});
	}

}
