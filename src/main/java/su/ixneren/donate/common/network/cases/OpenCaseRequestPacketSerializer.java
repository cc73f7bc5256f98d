/*
 * Sends the requested case id as one string through the inherited String helper and rebuilds an
 * OpenCaseRequestPacket from it. Each public method passes through a Generic step to a Concretic
 * step that holds the real code.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

/**
 * Serializer for OpenCaseRequestPacket. Its wire form is the case id.
 */
@SerializerMark(packetClass = OpenCaseRequestPacket.class)
public class OpenCaseRequestPacketSerializer implements ISerializer<OpenCaseRequestPacket> {

    @Override
    public void serialize(OpenCaseRequestPacket value, ByteBuf acc) {
        serialize_OpenCaseRequestPacket_Generic(value, acc);
    }

    @Override
    public OpenCaseRequestPacket unserialize(ByteBuf buf) {
        // Reading goes through the same two-step chain as writing.
        return unserialize_OpenCaseRequestPacket_Generic(buf);
    }

    void serialize_OpenCaseRequestPacket_Generic(OpenCaseRequestPacket value, ByteBuf acc) {
        serialize_OpenCaseRequestPacket_Concretic(value, acc);
    }

    OpenCaseRequestPacket unserialize_OpenCaseRequestPacket_Generic(ByteBuf buf) {
        return unserialize_OpenCaseRequestPacket_Concretic(buf);
    }

    /**
     * The only field written.
     */
    void serialize_OpenCaseRequestPacket_Concretic(OpenCaseRequestPacket value, ByteBuf acc) {
        // caseId
        serialize_String_Generic(value.getCaseId(), acc);
    }

    OpenCaseRequestPacket unserialize_OpenCaseRequestPacket_Concretic(ByteBuf buf) {
        // The id comes back exactly as written; nothing here checks that the case exists.
        OpenCaseRequestPacket value = new OpenCaseRequestPacket(unserialize_String_Generic(buf));
        return value;
    }
}
