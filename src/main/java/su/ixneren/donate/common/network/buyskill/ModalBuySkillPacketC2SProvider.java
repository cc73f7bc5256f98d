/*
 * Registers ModalBuySkillPacketC2S with the networking library under the metadonate mod id, so the
 * library can find the packet class and its serializer.
 */
package su.ixneren.donate.common.network.buyskill;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class ModalBuySkillPacketC2SProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return ModalBuySkillPacketC2S.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
