/*
 * Registers MenuBuySkillPacketS2C with the networking library under the metadonate mod id, letting
 * the library find the packet class and its serializer.
 */
package su.ixneren.donate.common.network.buyskill;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class MenuBuySkillPacketS2CProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return MenuBuySkillPacketS2C.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
