package su.ixneren.donate.common.network.navBar;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

/**
 * Registers C2SUseCommand with the networking library under the mod id "metadonate".
 */
@PacketProviderMark
public class C2SUseCommandProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return C2SUseCommand.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
