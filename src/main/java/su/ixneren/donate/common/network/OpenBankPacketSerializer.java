/*
 * Converts OpenBankPacket to and from a byte buffer. The packet carries no data, so writing adds
 * no bytes and reading just makes a new empty packet. Calls go from the public methods through
 * generic steps to concrete ones.
 */
package su.ixneren.donate.common.network;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(
        packetClass = OpenBankPacket.class
)
public class OpenBankPacketSerializer implements ISerializer<OpenBankPacket> {
    public void serialize(OpenBankPacket value, ByteBuf acc) {
        this.serialize_OpenBankPacket_Generic(value, acc);
    }

    public OpenBankPacket unserialize(ByteBuf buf) {
        return this.unserialize_OpenBankPacket_Generic(buf);
    }

    void serialize_OpenBankPacket_Generic(OpenBankPacket value, ByteBuf acc) {
        this.serialize_OpenBankPacket_Concretic(value, acc);
    }

    OpenBankPacket unserialize_OpenBankPacket_Generic(ByteBuf buf) {
        return this.unserialize_OpenBankPacket_Concretic(buf);
    }

    /**
     * Nothing is written, so the reading side consumes nothing from the buffer.
     */
    void serialize_OpenBankPacket_Concretic(OpenBankPacket value, ByteBuf acc) {
    }

    OpenBankPacket unserialize_OpenBankPacket_Concretic(ByteBuf buf) {
        OpenBankPacket value = new OpenBankPacket();
        return value;
    }
}
