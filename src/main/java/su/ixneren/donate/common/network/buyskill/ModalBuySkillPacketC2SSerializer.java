/*
 * Writes and reads ModalBuySkillPacketC2S as a skill id string followed by an index int. The
 * packet has no field-taking constructor, so reading creates an empty packet and sets its
 * package-private fields. That only compiles because this serializer sits in the same package.
 */
package su.ixneren.donate.common.network.buyskill;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = ModalBuySkillPacketC2S.class)
public class ModalBuySkillPacketC2SSerializer implements ISerializer<ModalBuySkillPacketC2S> {

    @Override
    public void serialize(ModalBuySkillPacketC2S value, ByteBuf acc) {
        serialize_ModalBuySkillPacketC2S_Generic(value, acc);
    }

    @Override
    public ModalBuySkillPacketC2S unserialize(ByteBuf buf) {
        return unserialize_ModalBuySkillPacketC2S_Generic(buf);
    }

    void serialize_ModalBuySkillPacketC2S_Generic(ModalBuySkillPacketC2S packet, ByteBuf acc) {
        serialize_ModalBuySkillPacketC2S_Concretic(packet, acc);
    }

    ModalBuySkillPacketC2S unserialize_ModalBuySkillPacketC2S_Generic(ByteBuf buf) {
        return unserialize_ModalBuySkillPacketC2S_Concretic(buf);
    }

    void serialize_ModalBuySkillPacketC2S_Concretic(ModalBuySkillPacketC2S packet, ByteBuf acc) {
        serialize_String_Generic(packet.skillId, acc);
        serialize_Int_Generic(packet.index, acc);
    }

    /**
     * These statements run in order, so the string is read before the int, matching the write
     * order above.
     */
    ModalBuySkillPacketC2S unserialize_ModalBuySkillPacketC2S_Concretic(ByteBuf buf) {
        ModalBuySkillPacketC2S packet = new ModalBuySkillPacketC2S();
        packet.skillId = unserialize_String_Generic(buf);
        packet.index = unserialize_Int_Generic(buf);
        return packet;
    }
}
