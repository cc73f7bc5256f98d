/*
 * Converts OpenCasesPacket to and from a ByteBuf through the same Generic-to-Concretic call chain
 * that the other serializers here use. The packet carries no fields, so its wire form is empty.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = OpenCasesPacket.class)
public class OpenCasesPacketSerializer implements ISerializer<OpenCasesPacket> {

    @Override
    public void serialize(OpenCasesPacket value, ByteBuf acc) {
        serialize_OpenCasesPacket_Generic(value, acc);
    }

    @Override
    public OpenCasesPacket unserialize(ByteBuf buf) {
        return unserialize_OpenCasesPacket_Generic(buf);
    }

    void serialize_OpenCasesPacket_Generic(OpenCasesPacket value, ByteBuf acc) {
        serialize_OpenCasesPacket_Concretic(value, acc);
    }

    OpenCasesPacket unserialize_OpenCasesPacket_Generic(ByteBuf buf) {
        return unserialize_OpenCasesPacket_Concretic(buf);
    }

    /**
     * Writes nothing, because the packet's arrival is its whole content.
     */
    void serialize_OpenCasesPacket_Concretic(OpenCasesPacket value, ByteBuf acc) {
    }

    OpenCasesPacket unserialize_OpenCasesPacket_Concretic(ByteBuf buf) {
        // A fresh instance is built without reading from buf, which matches the empty write above.
        OpenCasesPacket value = new OpenCasesPacket();
        return value;
    }

}
