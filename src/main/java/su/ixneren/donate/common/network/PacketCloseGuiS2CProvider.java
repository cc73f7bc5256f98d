/*
 * Reports PacketCloseGuiS2C as the packet class and metadonate as its mod id, the two values the
 * networking library reads from this IPacketProvider.
 */
package su.ixneren.donate.common.network;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class PacketCloseGuiS2CProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return PacketCloseGuiS2C.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
