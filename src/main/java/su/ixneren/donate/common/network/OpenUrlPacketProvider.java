package su.ixneren.donate.common.network;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

/**
 * Registers OpenUrlPacket with the networking library under the mod id "metadonate".
 */
@PacketProviderMark
public class OpenUrlPacketProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return OpenUrlPacket.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
