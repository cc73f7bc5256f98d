/*
 * Converts PurchaseCasePacket to and from a ByteBuf, using the same Generic-to-Concretic
 * delegation as the other serializers in this package. The only field on the wire is the case id
 * string.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = PurchaseCasePacket.class)
public class PurchaseCasePacketSerializer implements ISerializer<PurchaseCasePacket> {

    @Override
    public void serialize(PurchaseCasePacket value, ByteBuf acc) {
        serialize_PurchaseCasePacket_Generic(value, acc);
    }

    @Override
    public PurchaseCasePacket unserialize(ByteBuf buf) {
        return unserialize_PurchaseCasePacket_Generic(buf);
    }

    void serialize_PurchaseCasePacket_Generic(PurchaseCasePacket value, ByteBuf acc) {
        serialize_PurchaseCasePacket_Concretic(value, acc);
    }

    PurchaseCasePacket unserialize_PurchaseCasePacket_Generic(ByteBuf buf) {
        return unserialize_PurchaseCasePacket_Concretic(buf);
    }

    void serialize_PurchaseCasePacket_Concretic(PurchaseCasePacket value, ByteBuf acc) {
        // Writes caseId with serialize_String_Generic. Unserialize must read it back with the
        // matching string reader so the bytes line up.
        serialize_String_Generic(value.caseId, acc);
    }

    PurchaseCasePacket unserialize_PurchaseCasePacket_Concretic(ByteBuf buf) {
        PurchaseCasePacket value = new PurchaseCasePacket(unserialize_String_Generic(buf));
        return value;
    }

}
