/*
 * Two constant answers, the packet class and the mod id, make up everything this provider supplies
 * to the library.
 */
package su.ixneren.donate.common.network.buybooster;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

/**
 * Registers S2COpenBuyGlobalBooster with the networking library under the mod id "metadonate".
 */
@PacketProviderMark
public class S2COpenBuyGlobalBoosterProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return S2COpenBuyGlobalBooster.class;
    }

    @Override
    public String modid() {
        // The same mod id as the other providers use.
        return "metadonate";
    }
}
