/*
 * Writes and reads MenuBuySkillPacketS2C, whose single map from skill id to DataForSkill is
 * written as an entry count followed by key and value pairs. Each DataForSkill is two ints,
 * current level then hasXp, followed by the steps list and the xps list, each written as a length
 * and then its ints. Public entry points pass through Generic and Concretic wrappers down to these
 * helpers. Reading mirrors writing step for step, so any change to one side must be made to the
 * other.
 */
package su.ixneren.donate.common.network.buyskill;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import su.ixneren.donate.common.BuySkillUtils;

@SerializerMark(packetClass = MenuBuySkillPacketS2C.class)
public class MenuBuySkillPacketS2CSerializer implements ISerializer<MenuBuySkillPacketS2C> {

    @Override
    public void serialize(MenuBuySkillPacketS2C value, ByteBuf acc) {
        serialize_MenuBuySkillPacketS2C_Generic(value, acc);
    }

    @Override
    public MenuBuySkillPacketS2C unserialize(ByteBuf buf) {
        return unserialize_MenuBuySkillPacketS2C_Generic(buf);
    }

    /**
     * The length prefix tells the reader how many ints follow. For example, [10, 20] goes out as
     * 2, 10, 20, and an empty list writes only the count 0.
     */
    void serialize_List_of_Int_Generic(List<Integer> list, ByteBuf acc) {
        acc.writeInt(list.size());
        for (Integer element : list) {
            serialize_Int_Generic(element, acc);
        }
    }

    /**
     * Reads the count first and then exactly that many ints. A count of 0 yields an empty
     * ArrayList.
     */
    List<Integer> unserialize_List_of_Int_Generic(ByteBuf buf) {
        int len = buf.readInt();
        List<Integer> ret = new ArrayList<>();
        for (int i = 0; i < len; ++i) {
            Integer element = unserialize_Int_Generic(buf);
            ret.add(element);
        }
        return ret;
    }

    /**
     * Entries go out in the map's iteration order. Each key travels directly before its value, so
     * the reader does not depend on that order.
     */
    void serialize_Map_of_String_DataForSkill_Generic(Map<String, BuySkillUtils.DataForSkill> value, ByteBuf acc) {
        acc.writeInt(value.size());
        for (Map.Entry<String, BuySkillUtils.DataForSkill> entry : value.entrySet()) {
            String key = entry.getKey();
            BuySkillUtils.DataForSkill data = entry.getValue();
            serialize_String_Generic(key, acc);
            serialize_DataForSkill_Generic(data, acc);
        }
    }

    /**
     * Each iteration consumes one key string and then one full DataForSkill. This must match the
     * pair layout written above, or every later read shifts.
     */
    Map<String, BuySkillUtils.DataForSkill> unserialize_Map_of_String_DataForSkill_Generic(ByteBuf buf) {
        int len = buf.readInt();
        Map<String, BuySkillUtils.DataForSkill> ret = new HashMap<>();
        for (int i = 0; i < len; ++i) {
            String key = unserialize_String_Generic(buf);
            BuySkillUtils.DataForSkill data = unserialize_DataForSkill_Generic(buf);
            ret.put(key, data);
        }
        return ret;
    }

    void serialize_DataForSkill_Generic(BuySkillUtils.DataForSkill data, ByteBuf acc) {
        serialize_DataForSkill_Concretic(data, acc);
    }

    BuySkillUtils.DataForSkill unserialize_DataForSkill_Generic(ByteBuf buf) {
        return unserialize_DataForSkill_Concretic(buf);
    }

    /**
     * The field order here defines the wire layout of one skill entry: two ints, then two
     * length-prefixed int lists.
     */
    void serialize_DataForSkill_Concretic(BuySkillUtils.DataForSkill data, ByteBuf acc) {
        serialize_Int_Generic(data.currentLevel, acc);
        serialize_Int_Generic(data.hasXp, acc);
        serialize_List_of_Int_Generic(data.steps, acc);
        serialize_List_of_Int_Generic(data.xps, acc);
    }

    /**
     * The two ints are read left to right into the constructor, so its parameter order must match
     * currentLevel then hasXp. The lists are then assigned to the fields directly because they are
     * not constructor arguments.
     */
    BuySkillUtils.DataForSkill unserialize_DataForSkill_Concretic(ByteBuf buf) {
        BuySkillUtils.DataForSkill data = new BuySkillUtils.DataForSkill(unserialize_Int_Generic(buf),
                unserialize_Int_Generic(buf));
        data.steps = unserialize_List_of_Int_Generic(buf);
        data.xps = unserialize_List_of_Int_Generic(buf);
        return data;
    }

    void serialize_MenuBuySkillPacketS2C_Generic(MenuBuySkillPacketS2C value, ByteBuf acc) {
        serialize_MenuBuySkillPacketS2C_Concretic(value, acc);
    }

    MenuBuySkillPacketS2C unserialize_MenuBuySkillPacketS2C_Generic(ByteBuf buf) {
        return unserialize_MenuBuySkillPacketS2C_Concretic(buf);
    }

    void serialize_MenuBuySkillPacketS2C_Concretic(MenuBuySkillPacketS2C value, ByteBuf acc) {
        serialize_Map_of_String_DataForSkill_Generic(value.getSkillsToUp(), acc);
    }

    MenuBuySkillPacketS2C unserialize_MenuBuySkillPacketS2C_Concretic(ByteBuf buf) {
        return new MenuBuySkillPacketS2C(unserialize_Map_of_String_DataForSkill_Generic(buf));
    }
}
