/*
 * Turns the active-booster list into a length-prefixed sequence of records and back. The list
 * helpers are package-visible, so S2COpenBuyGlobalBoosterSerializer can reuse them. Each record's
 * fields are read in exactly the order they were written, so a change on one side must be mirrored
 * on the other.
 */
package su.ixneren.donate.common.network.buybooster;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import su.ixneren.donate.common.data.boosters.DonateBooster;

/**
 * Serializer for S2CActiveGlobalBoosters: the booster count, then each booster's fields in the
 * order below, its buyer and its end (epoch milliseconds). S2COpenBuyGlobalBoosterSerializer
 * writes its list the same way.
 */
@SerializerMark(packetClass = S2CActiveGlobalBoosters.class)
public class S2CActiveGlobalBoostersSerializer implements ISerializer<S2CActiveGlobalBoosters> {

    @Override
    public void serialize(S2CActiveGlobalBoosters value, ByteBuf acc) {
        serialize_List_of_DonateBooster_Generic(value.getBoosters(), acc);
    }

    @Override
    public S2CActiveGlobalBoosters unserialize(ByteBuf buf) {
        return new S2CActiveGlobalBoosters(unserialize_List_of_DonateBooster_Generic(buf));
    }

    void serialize_List_of_DonateBooster_Generic(List<DonateBooster> value, ByteBuf acc) {
        // The count is a four-byte int written before the elements; an empty list writes only this
        // 0.
        acc.writeInt(value.size());
        for (DonateBooster v : value) {
            serialize_DonateBooster_Concretic(v, acc);
        }
    }

    List<DonateBooster> unserialize_List_of_DonateBooster_Generic(ByteBuf buf) {
        // The count read from the buffer drives the loop; with 0 the result is an empty ArrayList.
        int count = buf.readInt();
        List<DonateBooster> collection = new ArrayList<DonateBooster>();
        for (int i = 0; i < count; i++) {
            collection.add(unserialize_DonateBooster_Concretic(buf));
        }
        return collection;
    }

    void serialize_DonateBooster_Concretic(DonateBooster value, ByteBuf acc) {
        // The nine values from id through buyer use the inherited String and Int helpers, and
        // their order here defines the wire layout.
        serialize_String_Generic(value.id, acc);
        serialize_String_Generic(value.name, acc);
        serialize_String_Generic(value.color, acc);
        serialize_String_Generic(value.iconPath, acc);
        serialize_String_Generic(value.effectDescription, acc);
        serialize_Int_Generic(value.duration, acc);
        serialize_Int_Generic(value.price, acc);
        serialize_String_Generic(value.currencyId, acc);
        serialize_String_Generic(value.byName, acc);
        // endTime is written raw as an eight-byte long, without a helper.
        acc.writeLong(value.endTime);
    }

    DonateBooster unserialize_DonateBooster_Concretic(ByteBuf buf) {
        // Fields are assigned directly on a no-arg DonateBooster, so any field not in this list
        // keeps its default value on the receiving side.
        DonateBooster res = new DonateBooster();
        res.id = unserialize_String_Generic(buf);
        res.name = unserialize_String_Generic(buf);
        res.color = unserialize_String_Generic(buf);
        res.iconPath = unserialize_String_Generic(buf);
        res.effectDescription = unserialize_String_Generic(buf);
        res.duration = unserialize_Int_Generic(buf);
        res.price = unserialize_Int_Generic(buf);
        res.currencyId = unserialize_String_Generic(buf);
        res.byName = unserialize_String_Generic(buf);
        res.endTime = buf.readLong();
        return res;
    }
}
