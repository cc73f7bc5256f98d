/*
 * Writes and reads PacketSendImage on a Netty ByteBuf as a string followed by an int. Calls go
 * from serialize or unserialize to a Generic step and then to a Concretic step. The read order has
 * to mirror the write order exactly.
 */
package su.ixneren.donate.common.network.cases.setting;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = PacketSendImage.class)
public class PacketSendImageSerializer implements ISerializer<PacketSendImage> {
    @Override
    public void serialize(PacketSendImage value, final ByteBuf acc) {
        this.serialize_PacketSendImage_Generic(value, acc);
    }

    @Override
    public PacketSendImage unserialize(final ByteBuf buf) {
        return this.unserialize_PacketSendImage_Generic(buf);
    }

    void serialize_PacketSendImage_Generic(final PacketSendImage value, final ByteBuf acc) {
        this.serialize_PacketSendImage_Concretic(value, acc);
    }

    PacketSendImage unserialize_PacketSendImage_Generic(final ByteBuf buf) {
        return this.unserialize_PacketSendImage_Concretic(buf);
    }

    void serialize_PacketSendImage_Concretic(final PacketSendImage value, final ByteBuf acc) {
        // The data string goes first and the index int second; unserialize depends on this order.
        this.serialize_String_Generic(value.getData(), acc);
        this.serialize_Int_Generic(value.getIndex(), acc);
    }

    PacketSendImage unserialize_PacketSendImage_Concretic(final ByteBuf buf) {
        // Java evaluates arguments left to right, so the string is read before the int, matching
        // the write order and the constructor's (data, index) parameters.
        final PacketSendImage value = new PacketSendImage(this.unserialize_String_Generic(buf), this.unserialize_Int_Generic(buf));
        return value;
    }

}
