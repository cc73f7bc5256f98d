/*
 * Hands PacketGroupPurchaseRequest to the networking library under the mod id "metadonate"; its
 * byte layout comes from PacketGroupPurchaseRequestSerializer, marked for the same packet class.
 */
package su.ixneren.donate.common.network.donate;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class PacketGroupPurchaseRequestProvider implements IPacketProvider {

    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return PacketGroupPurchaseRequest.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }

}
