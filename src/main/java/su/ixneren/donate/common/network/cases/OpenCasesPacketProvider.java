/*
 * Supplies the OpenCasesPacket class together with the mod id "metadonate", so the networking
 * library can associate that packet with this mod id.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class OpenCasesPacketProvider implements IPacketProvider {

    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return OpenCasesPacket.class;
    }

    @Override
    public String modid() {
        return "metadonate";
    }
}
