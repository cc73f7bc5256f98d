/*
 * Converts PacketCloseGuiS2C to and from a Netty ByteBuf for the packet class named in
 * SerializerMark. The public serialize and unserialize each pass through a Generic method to a
 * Concretic one, which holds the actual byte layout.
 */
package su.ixneren.donate.common.network;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass=PacketCloseGuiS2C.class)
public class PacketCloseGuiS2CSerializer implements ISerializer<PacketCloseGuiS2C> {

    @Override
    public void serialize(PacketCloseGuiS2C value, ByteBuf acc) {
        serialize_PacketCloseGuiS2C_Generic(value, acc);
    }
    @Override
    public PacketCloseGuiS2C unserialize(ByteBuf buf) {
        return unserialize_PacketCloseGuiS2C_Generic(buf);
    }

    void serialize_PacketCloseGuiS2C_Generic(PacketCloseGuiS2C value, ByteBuf acc) {
        serialize_PacketCloseGuiS2C_Concretic(value, acc);
    }

    PacketCloseGuiS2C unserialize_PacketCloseGuiS2C_Generic(ByteBuf buf) {
        return unserialize_PacketCloseGuiS2C_Concretic(buf);
    }

    /**
     * The packet has no fields, so the encoded body is empty and acc is left unchanged.
     */
    @SuppressWarnings("not")
    void serialize_PacketCloseGuiS2C_Concretic(PacketCloseGuiS2C value, ByteBuf acc) {
    }

    @SuppressWarnings("not")
    PacketCloseGuiS2C unserialize_PacketCloseGuiS2C_Concretic(ByteBuf buf) {
        // Reads nothing from buf, matching the empty write, so decoding just builds a new instance
        // whose onReceive closes the open screen.
        PacketCloseGuiS2C value = new PacketCloseGuiS2C();
        return value;
    }
}
