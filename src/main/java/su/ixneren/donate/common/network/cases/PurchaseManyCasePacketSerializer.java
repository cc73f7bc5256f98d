/*
 * Writes and reads a PurchaseManyCasePacket for the Elegant Networking library. The Generic
 * methods only delegate to Concretic ones. The whole payload is the caseId string.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = PurchaseManyCasePacket.class)
@SuppressWarnings("ALL")
public class PurchaseManyCasePacketSerializer implements ISerializer<PurchaseManyCasePacket> {
    @Override
    public void serialize(PurchaseManyCasePacket value, ByteBuf byteBuf) {
        serialize_PurchaseManyCasePacket_Generic(value, byteBuf);
    }

    @Override
    public PurchaseManyCasePacket unserialize(ByteBuf byteBuf) {
        return unserialize_PurchaseManyCasePacket_Generic(byteBuf);
    }

    void serialize_PurchaseManyCasePacket_Generic(PurchaseManyCasePacket value, ByteBuf acc) {
        serialize_PurchaseManyCasePacket_Concretic(value, acc);
    }

    PurchaseManyCasePacket unserialize_PurchaseManyCasePacket_Generic(ByteBuf buf) {
        return unserialize_PurchaseManyCasePacket_Concretic(buf);
    }

    /**
     * Only caseId is written, so the reader below can rebuild the packet from one string.
     */
    void serialize_PurchaseManyCasePacket_Concretic(PurchaseManyCasePacket value, ByteBuf acc) {
        serialize_String_Generic(value.caseId, acc);
    }

    /**
     * Reads the single string back and passes it to the packet's one-argument constructor; this
     * must change together with the writer above.
     */
    PurchaseManyCasePacket unserialize_PurchaseManyCasePacket_Concretic(ByteBuf buf) {
        PurchaseManyCasePacket value = new PurchaseManyCasePacket(unserialize_String_Generic(buf));
        return value;
    }
}
