/*
 * Writes and reads OpenUrlPacket as a single string field, passing through a Generic step and then
 * a Concretic step.
 */
package su.ixneren.donate.common.network;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

/**
 * Serializer for OpenUrlPacket. Its wire form is the URL.
 */
@SerializerMark(packetClass = OpenUrlPacket.class)
public class OpenUrlPacketSerializer implements ISerializer<OpenUrlPacket> {

    @Override
    public void serialize(OpenUrlPacket value, ByteBuf acc) {
        serialize_OpenUrlPacket_Generic(value, acc);
    }

    @Override
    public OpenUrlPacket unserialize(ByteBuf buf) {
        return unserialize_OpenUrlPacket_Generic(buf);
    }

    /**
     * Only forwards; no type tag is written, since the packet has one concrete class.
     */
    void serialize_OpenUrlPacket_Generic(OpenUrlPacket value, ByteBuf acc) {
        serialize_OpenUrlPacket_Concretic(value, acc);
    }

    OpenUrlPacket unserialize_OpenUrlPacket_Generic(ByteBuf buf) {
        return unserialize_OpenUrlPacket_Concretic(buf);
    }

    void serialize_OpenUrlPacket_Concretic(OpenUrlPacket value, ByteBuf acc) {
        // url
        serialize_String_Generic(value.getUrl(), acc);
    }

    OpenUrlPacket unserialize_OpenUrlPacket_Concretic(ByteBuf buf) {
        // Rebuilds the packet through its all-args constructor from the one string read, which
        // must stay in step with the single write above.
        OpenUrlPacket value = new OpenUrlPacket(unserialize_String_Generic(buf));
        return value;
    }
}
