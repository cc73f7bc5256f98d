/*
 * Names OpenCaseRequestSkipPacket and its mod id as constants, so the binding cannot change at run
 * time.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

/**
 * Registers OpenCaseRequestSkipPacket with the networking library under the mod id "metadonate".
 */
@PacketProviderMark
public class OpenCaseRequestSkipPacketProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return OpenCaseRequestSkipPacket.class;
    }

    @Override
    public String modid() {
        // Kept equal to the mod id of the other providers.
        return "metadonate";
    }
}
