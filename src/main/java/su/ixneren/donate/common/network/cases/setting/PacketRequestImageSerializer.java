/*
 * Writes and reads PacketRequestImage on a Netty ByteBuf. The public serialize and unserialize
 * calls each pass through a Generic step and then a Concretic step. The wire form is just the size
 * int, so both sides see exactly one field.
 */
package su.ixneren.donate.common.network.cases.setting;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = PacketRequestImage.class)
public class PacketRequestImageSerializer implements ISerializer<PacketRequestImage> {
    @Override
    public void serialize(PacketRequestImage value, final ByteBuf acc) {
        this.serialize_PacketRequestImage_Generic(value, acc);
    }

    @Override
    public PacketRequestImage unserialize(final ByteBuf buf) {
        return this.unserialize_PacketRequestImage_Generic(buf);
    }

    void serialize_PacketRequestImage_Generic(final PacketRequestImage value, final ByteBuf acc) {
        this.serialize_PacketRequestImage_Concretic(value, acc);
    }

    PacketRequestImage unserialize_PacketRequestImage_Generic(final ByteBuf buf) {
        return this.unserialize_PacketRequestImage_Concretic(buf);
    }

    void serialize_PacketRequestImage_Concretic(final PacketRequestImage value, final ByteBuf acc) {
        // serialize_Int_Generic is not declared here, so it comes from ISerializer; the size int
        // is the packet's whole payload.
        this.serialize_Int_Generic(value.getSize(), acc);
    }

    PacketRequestImage unserialize_PacketRequestImage_Concretic(final ByteBuf buf) {
        // Reads back the one int that serialize wrote and passes it to the constructor, so buf
        // must be positioned at that int.
        final PacketRequestImage value = new PacketRequestImage(this.unserialize_Int_Generic(buf));
        return value;
    }

}
