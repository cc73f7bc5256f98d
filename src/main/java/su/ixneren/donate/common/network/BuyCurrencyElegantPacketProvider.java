/*
 * Tells the networking library, through the marked provider interface, that
 * BuyCurrencyElegantPacket belongs to the metadonate mod id.
 */
package su.ixneren.donate.common.network;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class BuyCurrencyElegantPacketProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return BuyCurrencyElegantPacket.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
