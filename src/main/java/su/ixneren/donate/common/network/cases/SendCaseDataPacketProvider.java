/*
 * Answers the packet provider contract with fixed values, so every call returns the same packet
 * class and mod id.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

/**
 * Registers SendCaseDataPacket with the networking library under the mod id "metadonate".
 */
@PacketProviderMark
public class SendCaseDataPacketProvider implements IPacketProvider {

    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return SendCaseDataPacket.class;
    }

    @Override
    public String modid() {
        // Matches the mod id returned by the other case packet providers in this package.
        return "metadonate";
    }
}
