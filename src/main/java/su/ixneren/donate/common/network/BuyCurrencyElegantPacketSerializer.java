/*
 * Converts BuyCurrencyElegantPacket to and from a byte buffer, writing only its currency pack id
 * as a string. Each direction passes from the public method through a generic step to a concrete
 * one. Reading rebuilds the packet from the single string it reads, so the write and read sides
 * have to stay in the same order.
 */
package su.ixneren.donate.common.network;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(
        packetClass = BuyCurrencyElegantPacket.class
)
public class BuyCurrencyElegantPacketSerializer implements ISerializer<BuyCurrencyElegantPacket> {
    public void serialize(BuyCurrencyElegantPacket value, ByteBuf acc) {
        this.serialize_BuyCurrencyElegantPacket_Generic(value, acc);
    }

    public BuyCurrencyElegantPacket unserialize(ByteBuf buf) {
        return this.unserialize_BuyCurrencyElegantPacket_Generic(buf);
    }

    void serialize_BuyCurrencyElegantPacket_Generic(BuyCurrencyElegantPacket value, ByteBuf acc) {
        this.serialize_BuyCurrencyElegantPacket_Concretic(value, acc);
    }

    BuyCurrencyElegantPacket unserialize_BuyCurrencyElegantPacket_Generic(ByteBuf buf) {
        return this.unserialize_BuyCurrencyElegantPacket_Concretic(buf);
    }

    void serialize_BuyCurrencyElegantPacket_Concretic(BuyCurrencyElegantPacket value, ByteBuf acc) {
        this.serialize_String_Generic(value.getCurrencyPackId(), acc);
    }

    BuyCurrencyElegantPacket unserialize_BuyCurrencyElegantPacket_Concretic(ByteBuf buf) {
        // The packet is rebuilt through its one-argument constructor from the string alone.
        BuyCurrencyElegantPacket value = new BuyCurrencyElegantPacket(this.unserialize_String_Generic(buf));
        return value;
    }
}
