/*
 * Turns a PacketGroupPurchaseRequest into bytes and back. serialize writes targetGroup as a
 * string, then monthsAmount as an int. unserialize reads the same two values in the same order and
 * passes them to the packet's constructor. Each Generic method only forwards to its Concretic
 * counterpart.
 */
package su.ixneren.donate.common.network.donate;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = PacketGroupPurchaseRequest.class)
public class PacketGroupPurchaseRequestSerializer implements ISerializer<PacketGroupPurchaseRequest> {

    @Override
    public void serialize(PacketGroupPurchaseRequest input, ByteBuf acc) {
        serialize_PacketGroupPurchaseRequest_Generic(input, acc);
    }

    @Override
    public PacketGroupPurchaseRequest unserialize(ByteBuf buf) {
        return unserialize_PacketGroupPurchaseRequest_Generic(buf);
    }

    void serialize_PacketGroupPurchaseRequest_Generic(PacketGroupPurchaseRequest input, ByteBuf acc) {
        serialize_PacketGroupPurchaseRequest_Concretic(input, acc);

    }

    PacketGroupPurchaseRequest unserialize_PacketGroupPurchaseRequest_Generic(ByteBuf buf) {
        return unserialize_PacketGroupPurchaseRequest_Concretic(buf);

    }

    void serialize_PacketGroupPurchaseRequest_Concretic(PacketGroupPurchaseRequest input, ByteBuf acc) {
        serialize_String_Generic(input.getTargetGroup(), acc);
        serialize_Int_Generic(input.getMonthsAmount(), acc);

    }

    PacketGroupPurchaseRequest unserialize_PacketGroupPurchaseRequest_Concretic(ByteBuf buf) {

        // Java evaluates the arguments left to right, so the string is read before the int,
        // matching the write order; swapping them would misread the buffer.
        PacketGroupPurchaseRequest instance = new PacketGroupPurchaseRequest(unserialize_String_Generic(buf),
                unserialize_Int_Generic(buf));

        return instance;
    }

}
