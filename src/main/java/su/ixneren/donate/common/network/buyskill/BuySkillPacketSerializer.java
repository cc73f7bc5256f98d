/*
 * Writes and reads a BuySkillPacket as four fields in a fixed order: skill id string, step int,
 * currency id string, then client sum int. The public serialize and unserialize methods pass
 * through Generic and then Concretic layers before reaching the field code.
 */
package su.ixneren.donate.common.network.buyskill;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = BuySkillPacket.class)
public class BuySkillPacketSerializer implements ISerializer<BuySkillPacket> {

    @Override
    public void serialize(BuySkillPacket value, ByteBuf acc) {
        serialize_BuySkillPacket_Generic(value, acc);
    }

    @Override
    public BuySkillPacket unserialize(ByteBuf buf) {
        return unserialize_BuySkillPacket_Generic(buf);
    }

    void serialize_BuySkillPacket_Generic(BuySkillPacket value, ByteBuf acc) {
        serialize_BuySkillPacket_Concretic(value, acc);
    }

    BuySkillPacket unserialize_BuySkillPacket_Generic(ByteBuf buf) {
        return unserialize_BuySkillPacket_Concretic(buf);
    }

    void serialize_BuySkillPacket_Concretic(BuySkillPacket buySkillPacket, ByteBuf acc) {
        serialize_String_Generic(buySkillPacket.getSkillId(), acc);
        serialize_Int_Generic(buySkillPacket.getStep(), acc);
        serialize_String_Generic(buySkillPacket.getCurrencyId(), acc);
        serialize_Int_Generic(buySkillPacket.getClientSum(), acc);
    }

    /**
     * Java evaluates constructor arguments left to right, so the fields are read in the order they
     * were written. The constructor's parameter order must therefore match that order: string,
     * int, string, int.
     */
    BuySkillPacket unserialize_BuySkillPacket_Concretic(ByteBuf buf) {
        return new BuySkillPacket(unserialize_String_Generic(buf), unserialize_Int_Generic(buf),
                unserialize_String_Generic(buf), unserialize_Int_Generic(buf));
    }
}
