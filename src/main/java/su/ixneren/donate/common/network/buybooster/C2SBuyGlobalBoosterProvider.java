/*
 * Both methods return constants, so this pairing of packet class and mod id is fixed at compile
 * time.
 */
package su.ixneren.donate.common.network.buybooster;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

/**
 * Registers C2SBuyGlobalBooster with the networking library under the mod id "metadonate".
 */
@PacketProviderMark
public class C2SBuyGlobalBoosterProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return C2SBuyGlobalBooster.class;
    }

    @Override
    public String modid() {
        // Matches the mod id that every provider shown here returns.
        return "metadonate";
    }
}
