/*
 * Answers the library's packet provider contract with two constants, so every call returns the
 * same packet class and mod id.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

/**
 * Registers PurchaseCasePacket with the networking library under the mod id "metadonate".
 */
@PacketProviderMark
public class PurchaseCasePacketProvider implements IPacketProvider {

    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        // The bounded return type requires this class to implement IByteBufSerializable.
        return PurchaseCasePacket.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
