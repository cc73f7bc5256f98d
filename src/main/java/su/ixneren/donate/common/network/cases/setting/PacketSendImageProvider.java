/*
 * Tells the networking library, through getPacketClass and modid, that PacketSendImage belongs to
 * the "metadonate" mod, so it is registered with that mod.
 */
package su.ixneren.donate.common.network.cases.setting;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class PacketSendImageProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return PacketSendImage.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
