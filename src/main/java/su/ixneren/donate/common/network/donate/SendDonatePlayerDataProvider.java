/*
 * Tells the networking library, through getPacketClass and modid, that SendDonatePlayerData
 * belongs to the "metadonate" mod, so it is registered with that mod.
 */
package su.ixneren.donate.common.network.donate;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class SendDonatePlayerDataProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return SendDonatePlayerData.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
