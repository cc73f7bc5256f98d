package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

/**
 * Registers SendDonatePlayerData under mod id "metadonate", alongside the other packet providers
 * in this package.
 */
@PacketProviderMark
public class SendDonatePlayerDataProvider implements IPacketProvider {
    @Override public Class<? extends IByteBufSerializable> getPacketClass() { return SendDonatePlayerData.class; }
    @Override public String modid() { return "metadonate"; }
}
