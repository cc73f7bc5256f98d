/*
 * Writes three fields in a fixed order and reads them back in that same order. The reward item
 * goes through a SendCaseDataPacketSerializer helper, while the flag and the int use inherited
 * helpers. The Generic and Concretic methods only forward to each other.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

/**
 * Serializer for OpenCaseAcceptPacket: the reward (tagged as in SendCaseDataPacketSerializer, whose
 * item format it reuses), then legendary, then hashCode.
 */
@SerializerMark(packetClass = OpenCaseAcceptPacket.class)
public class OpenCaseAcceptPacketSerializer implements ISerializer<OpenCaseAcceptPacket> {

    /**
     * Held only for its IDonateItem methods, so one instance serves every packet this serializer
     * handles.
     */
    private final SendCaseDataPacketSerializer itemSerializer = new SendCaseDataPacketSerializer();

    @Override
    public void serialize(OpenCaseAcceptPacket value, ByteBuf acc) {
        // The entry point for writing; it delegates down to the Concretic method.
        serialize_OpenCaseAcceptPacket_Generic(value, acc);
    }

    @Override
    public OpenCaseAcceptPacket unserialize(ByteBuf buf) {
        return unserialize_OpenCaseAcceptPacket_Generic(buf);
    }

    void serialize_OpenCaseAcceptPacket_Generic(OpenCaseAcceptPacket value, ByteBuf acc) {
        serialize_OpenCaseAcceptPacket_Concretic(value, acc);
    }

    OpenCaseAcceptPacket unserialize_OpenCaseAcceptPacket_Generic(ByteBuf buf) {
        return unserialize_OpenCaseAcceptPacket_Concretic(buf);
    }

    void serialize_OpenCaseAcceptPacket_Concretic(OpenCaseAcceptPacket value, ByteBuf acc) {
        // reward
        itemSerializer.serialize_IDonateItem_Generic(value.getReward(), acc);
        // legendary
        serialize_Boolean_Generic(value.isLegendary(), acc);
        // hashCode
        serialize_Int_Generic(value.getHashCode(), acc);
    }

    /**
     * Rebuilds the packet through its three-argument constructor; swapping the reward and flag
     * reads would misparse every byte after them.
     */
    OpenCaseAcceptPacket unserialize_OpenCaseAcceptPacket_Concretic(ByteBuf buf) {
        // Arguments are read left to right, in the write order above.
        OpenCaseAcceptPacket value = new OpenCaseAcceptPacket(itemSerializer.unserialize_IDonateItem_Generic(buf), unserialize_Boolean_Generic(buf), unserialize_Int_Generic(buf));
        return value;
    }
}
