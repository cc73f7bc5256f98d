/*
 * Encodes the offer as a single int through the inherited Int helper and decodes it into a fresh
 * CaseDataOffer. The Generic and Concretic methods only forward to one another.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

/**
 * Serializer for CaseDataOffer. Its wire form is the hash of the server's case list.
 */
@SerializerMark(packetClass = CaseDataOffer.class)
public class CaseDataOfferSerializer implements ISerializer<CaseDataOffer> {

    @Override
    public void serialize(CaseDataOffer value, ByteBuf acc) {
        serialize_CaseDataOffer_Generic(value, acc);
    }

    @Override
    public CaseDataOffer unserialize(ByteBuf buf) {
        return unserialize_CaseDataOffer_Generic(buf);
    }

    /**
     * Forwards unchanged to the Concretic writer.
     */
    void serialize_CaseDataOffer_Generic(CaseDataOffer value, ByteBuf acc) {
        serialize_CaseDataOffer_Concretic(value, acc);
    }

    CaseDataOffer unserialize_CaseDataOffer_Generic(ByteBuf buf) {
        return unserialize_CaseDataOffer_Concretic(buf);
    }

    void serialize_CaseDataOffer_Concretic(CaseDataOffer value, ByteBuf acc) {
        // hash
        serialize_Int_Generic(value.getHash(), acc);
    }

    CaseDataOffer unserialize_CaseDataOffer_Concretic(ByteBuf buf) {
        // The hash is read back unchanged, so the client compares its own list's hashCode against
        // exactly the server's value.
        CaseDataOffer value = new CaseDataOffer(unserialize_Int_Generic(buf));
        return value;
    }
}
