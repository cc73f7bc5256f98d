/*
 * Uses the PacketProviderMark annotation to register OpenDonateListPacket with the Elegant
 * Networking library under the mod id "metadonate".
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class OpenDonateListPacketProvider implements IPacketProvider {
    @Override public Class<? extends IByteBufSerializable> getPacketClass() { return OpenDonateListPacket.class; }
    @Override public String modid() { return "metadonate"; }
}
