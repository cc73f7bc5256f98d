package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

/**
 * Registers CaseDataOffer with the networking library under the mod id "metadonate".
 */
@PacketProviderMark
public class CaseDataOfferProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return CaseDataOffer.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
