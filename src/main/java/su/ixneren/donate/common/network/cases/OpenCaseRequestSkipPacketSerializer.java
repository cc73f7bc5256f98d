/*
 * Converts OpenCaseRequestSkipPacket to and from a Netty ByteBuf, and the packet's only field is
 * the int hash. The public serialize and unserialize calls pass through a Generic layer to a
 * Concretic layer that does the actual write or read. Both directions must keep the same field
 * order.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = OpenCaseRequestSkipPacket.class)
public class OpenCaseRequestSkipPacketSerializer implements ISerializer<OpenCaseRequestSkipPacket> {

    @Override
    public void serialize(OpenCaseRequestSkipPacket value, ByteBuf acc) {
        serialize_OpenCaseRequestSkipPacket_Generic(value, acc);
    }

    @Override
    public OpenCaseRequestSkipPacket unserialize(ByteBuf buf) {
        return unserialize_OpenCaseRequestSkipPacket_Generic(buf);
    }

    void serialize_OpenCaseRequestSkipPacket_Generic(OpenCaseRequestSkipPacket value, ByteBuf acc) {
        serialize_OpenCaseRequestSkipPacket_Concretic(value, acc);
    }

    OpenCaseRequestSkipPacket unserialize_OpenCaseRequestSkipPacket_Generic(ByteBuf buf) {
        return unserialize_OpenCaseRequestSkipPacket_Concretic(buf);
    }

    void serialize_OpenCaseRequestSkipPacket_Concretic(OpenCaseRequestSkipPacket value, ByteBuf acc) {
        serialize_Int_Generic(value.hash, acc);
    }

    OpenCaseRequestSkipPacket unserialize_OpenCaseRequestSkipPacket_Concretic(ByteBuf buf) {
        // Reads the int written by serialize_OpenCaseRequestSkipPacket_Concretic and passes it to
        // the constructor as the hash.
        OpenCaseRequestSkipPacket value = new OpenCaseRequestSkipPacket(unserialize_Int_Generic(buf));
        return value;
    }

}
