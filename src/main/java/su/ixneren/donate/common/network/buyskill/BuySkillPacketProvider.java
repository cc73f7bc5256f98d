/*
 * Registers BuySkillPacket with the networking library under the metadonate mod id, so the library
 * can find the packet class and pair it with its serializer.
 */
package su.ixneren.donate.common.network.buyskill;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class BuySkillPacketProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return BuySkillPacket.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
