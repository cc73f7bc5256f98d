/*
 * Writes and reads PacketRequestNaming on a Netty ByteBuf. The public entry points pass through
 * Generic and then Concretic steps, as in the other serializers here, but the Concretic steps move
 * no data at all.
 */
package su.ixneren.donate.common.network.cases.setting;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = PacketRequestNaming.class)
public class PacketRequestNamingSerializer implements ISerializer<PacketRequestNaming> {
    @Override
    public void serialize(PacketRequestNaming value, final ByteBuf acc) {
        this.serialize_PacketRequestNaming_Generic(value, acc);
    }

    @Override
    public PacketRequestNaming unserialize(final ByteBuf buf) {
        return this.unserialize_PacketRequestNaming_Generic(buf);
    }

    void serialize_PacketRequestNaming_Generic(final PacketRequestNaming value, final ByteBuf acc) {
        this.serialize_PacketRequestNaming_Concretic(value, acc);
    }

    PacketRequestNaming unserialize_PacketRequestNaming_Generic(final ByteBuf buf) {
        return this.unserialize_PacketRequestNaming_Concretic(buf);
    }

    /**
     * Writes zero bytes, so the receiver gets nothing from this packet beyond its type.
     */
    void serialize_PacketRequestNaming_Concretic(final PacketRequestNaming value, final ByteBuf acc) {
    }

    PacketRequestNaming unserialize_PacketRequestNaming_Concretic(final ByteBuf buf) {
        // Reads nothing from buf; each decoded packet is a fresh instance from the no-argument
        // constructor.
        final PacketRequestNaming value = new PacketRequestNaming();
        return value;
    }

}
