/*
 * Writes and reads PacketSendNaming on a Netty ByteBuf. The packet's one string travels alone. The
 * public calls pass through Generic and then Concretic steps before the string helpers inherited
 * from ISerializer do the byte work.
 */
package su.ixneren.donate.common.network.cases.setting;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = PacketSendNaming.class)
public class PacketSendNamingSerializer implements ISerializer<PacketSendNaming> {
    @Override
    public void serialize(PacketSendNaming value, final ByteBuf acc) {
        this.serialize_PacketSendNaming_Generic(value, acc);
    }

    @Override
    public PacketSendNaming unserialize(final ByteBuf buf) {
        return this.unserialize_PacketSendNaming_Generic(buf);
    }

    void serialize_PacketSendNaming_Generic(final PacketSendNaming value, final ByteBuf acc) {
        this.serialize_PacketSendNaming_Concretic(value, acc);
    }

    PacketSendNaming unserialize_PacketSendNaming_Generic(final ByteBuf buf) {
        return this.unserialize_PacketSendNaming_Concretic(buf);
    }

    void serialize_PacketSendNaming_Concretic(final PacketSendNaming value, final ByteBuf acc) {
        // The data string is the only value written, so its encoding from serialize_String_Generic
        // is the whole wire form.
        this.serialize_String_Generic(value.getData(), acc);
    }

    PacketSendNaming unserialize_PacketSendNaming_Concretic(final ByteBuf buf) {
        // Reads back that single string and hands it to the constructor; no other bytes are
        // consumed.
        final PacketSendNaming value = new PacketSendNaming(this.unserialize_String_Generic(buf));
        return value;
    }

}
