/*
 * Writes the case id with the inherited String helper and reads it back into a new CaseViewPacket.
 * The Generic layer adds no logic and only forwards to the Concretic one.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

/**
 * Serializer for CaseViewPacket. Its wire form is the case id.
 */
@SerializerMark(packetClass = CaseViewPacket.class)
public class CaseViewPacketSerializer implements ISerializer<CaseViewPacket> {

    @Override
    public void serialize(CaseViewPacket value, ByteBuf acc) {
        // The public entry point for writing; the work happens two calls deeper.
        serialize_CaseViewPacket_Generic(value, acc);
    }

    @Override
    public CaseViewPacket unserialize(ByteBuf buf) {
        return unserialize_CaseViewPacket_Generic(buf);
    }

    void serialize_CaseViewPacket_Generic(CaseViewPacket value, ByteBuf acc) {
        serialize_CaseViewPacket_Concretic(value, acc);
    }

    CaseViewPacket unserialize_CaseViewPacket_Generic(ByteBuf buf) {
        return unserialize_CaseViewPacket_Concretic(buf);
    }

    void serialize_CaseViewPacket_Concretic(CaseViewPacket value, ByteBuf acc) {
        // caseId
        serialize_String_Generic(value.getCaseId(), acc);
    }

    CaseViewPacket unserialize_CaseViewPacket_Concretic(ByteBuf buf) {
        // Rebuilt through CaseViewPacket's one-argument constructor, so that constructor must keep
        // taking the case id.
        CaseViewPacket value = new CaseViewPacket(unserialize_String_Generic(buf));
        return value;
    }
}
