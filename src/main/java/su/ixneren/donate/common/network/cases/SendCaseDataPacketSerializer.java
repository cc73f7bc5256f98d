/*
 * Converts a packet holding a list of case definitions to and from a Netty ByteBuf. Each value is
 * written as a fixed sequence of fields, with no names; the only extra data is a count before each
 * list or array and a one-byte type tag before each item. The entry points hand off to per-type
 * method pairs: Generic methods delegate to Concretic ones, which walk the object's fields and
 * call helpers for strings, ints, booleans and nested types. Decoding works only because each
 * unserialize method reads fields in exactly the order its serialize twin wrote them.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.cases.EnumCaseObtainType;
import su.ixneren.donate.common.data.item.CommandItem;
import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.donate.common.data.item.MinecraftItem;
import su.ixneren.lib.utils.EnumMetaRarity;
import su.ixneren.lib.utils.SerializableColor;
import su.ixneren.lib.utils.data.MetaPair;
import su.ixneren.lib.utils.data.NameVariants;

@SerializerMark(packetClass = SendCaseDataPacket.class)
public class SendCaseDataPacketSerializer implements ISerializer<SendCaseDataPacket> {
    @Override
    public void serialize(SendCaseDataPacket value, ByteBuf acc) {
        serialize_SendCaseDataPacket_Generic(value, acc);
    }

    @Override
    public SendCaseDataPacket unserialize(ByteBuf buf) {
        return unserialize_SendCaseDataPacket_Generic(buf);
    }

    /**
     * Writes the length as an int, then each element, so [3, 5, 9] becomes four int values: 3, 3,
     * 5, 9. An empty array writes only the count 0.
     */
    void serialize_ArrayInt_Generic(int[] value, ByteBuf acc) {
        acc.writeInt(value.length);
        for (int v : value) {
            serialize_Int_Generic(v, acc);
        }
    }

    /**
     * Reads the count first and sizes the array from it, then fills it in order. A count of 0
     * yields an empty array, not null.
     */
    int[] unserialize_ArrayInt_Generic(ByteBuf buf) {
        int count = buf.readInt();
        int[] collection = new int[count];
        for (int i = 0; i < count; i++) {
            int v = unserialize_Int_Generic(buf);
            collection[i] = v;
        }
        return collection;
    }

    /**
     * Uses the same layout as the int array: an int size, then each string in iteration order
     * through the string helper. The list must not be null, since its size is read first.
     */
    void serialize_List_of_String_Generic(List<String> value, ByteBuf acc) {
        acc.writeInt(value.size());
        for (String v : value) {
            serialize_String_Generic(v, acc);
        }
    }

    /**
     * Rebuilds the strings into a new ArrayList in written order, so element order survives the
     * round trip. A size of 0 gives an empty list.
     */
    List<String> unserialize_List_of_String_Generic(ByteBuf buf) {
        int count = buf.readInt();
        List<String> collection = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            String v = unserialize_String_Generic(buf);
            collection.add(v);
        }
        return collection;
    }

    /**
     * The packet body is this list: its size, then each case back to back with no separators. One
     * case must therefore be read completely before the next one begins.
     */
    void serialize_List_of_CaseData_Generic(List<CaseData> value, ByteBuf acc) {
        acc.writeInt(value.size());
        for (CaseData v : value) {
            serialize_CaseData_Generic(v, acc);
        }
    }

    List<CaseData> unserialize_List_of_CaseData_Generic(ByteBuf buf) {
        int count = buf.readInt();
        List<CaseData> collection = new ArrayList<CaseData>();
        for (int i = 0; i < count; i++) {
            CaseData v = unserialize_CaseData_Generic(buf);
            collection.add(v);
        }
        return collection;
    }

    /**
     * Each element goes through the tagged dispatch below, so every item carries its own type
     * byte. This lets one list mix command entries and game-item entries.
     */
    void serialize_List_of_IDonateItem_Generic(List<IDonateItem> value, ByteBuf acc) {
        acc.writeInt(value.size());
        for (IDonateItem v : value) {
            serialize_IDonateItem_Generic(v, acc);
        }
    }

    List<IDonateItem> unserialize_List_of_IDonateItem_Generic(ByteBuf buf) {
        int count = buf.readInt();
        List<IDonateItem> collection = new ArrayList<IDonateItem>();
        for (int i = 0; i < count; i++) {
            IDonateItem v = unserialize_IDonateItem_Generic(buf);
            collection.add(v);
        }
        return collection;
    }

    void serialize_CaseData_Generic(CaseData value, ByteBuf acc) {
        serialize_CaseData_Concretic(value, acc);
    }

    CaseData unserialize_CaseData_Generic(ByteBuf buf) {
        return unserialize_CaseData_Concretic(buf);
    }

    /**
     * Writes the case fields in a fixed order. The two content lists sit in the middle, so their
     * variable length decides where the price and all later fields start. For example, a case with
     * two regular items and no legendary items writes the guarantee amount, then int 2 followed by
     * two tagged items, then int 0, then the price.
     */
    void serialize_CaseData_Concretic(CaseData value, ByteBuf acc) {
        serialize_String_Generic((value).id, acc);
        serialize_String_Generic((value).displayName, acc);
        serialize_String_Generic((value).hexColorOne, acc);
        serialize_String_Generic((value).hexColorTwo, acc);
        serialize_String_Generic((value).textureLocation, acc);
        serialize_Int_Generic((value).guaranteeAmount, acc);
        serialize_List_of_IDonateItem_Generic((value).contents, acc);
        serialize_List_of_IDonateItem_Generic((value).legendaryContents, acc);
        serialize_Int_Generic((value).price, acc);
        serialize_String_Generic((value).displayNameColor, acc);
        serialize_String_Generic((value).displayNameShadowColor, acc);
        serialize_EnumCaseObtainType_Generic((value).caseObtainType, acc);
        serialize_String_Generic((value).caseObtainContext, acc);
        serialize_Boolean_Generic((value).enabled, acc);
        serialize_Int_Generic((value).sort, acc);
        // The three totals and their prefix-sum arrays are taken from getters and sent as they
        // are, each total directly before its array.
        serialize_Int_Generic((value).getTotalRarityWeight(), acc);
        serialize_ArrayInt_Generic((value).getRarityPrefixSum(), acc);
        serialize_Int_Generic((value).getTotalChanceWeight(), acc);
        serialize_ArrayInt_Generic((value).getChancePrefixSum(), acc);
        serialize_Int_Generic((value).getTotalLegendaryChanceWeight(), acc);
        serialize_ArrayInt_Generic((value).getLegendaryChancePrefixSum(), acc);
        serialize_String_Generic((value).textureUrl, acc);
    }

    /**
     * Starts from a no-argument CaseData and assigns fields in the order serialize wrote them.
     * Swapping two reads of the same type, such as the two hex colours, would silently exchange
     * their values rather than fail.
     */
    CaseData unserialize_CaseData_Concretic(ByteBuf buf) {
        CaseData res = new CaseData();
        res.id = unserialize_String_Generic(buf);
        res.displayName = unserialize_String_Generic(buf);
        res.hexColorOne = unserialize_String_Generic(buf);
        res.hexColorTwo = unserialize_String_Generic(buf);
        res.textureLocation = unserialize_String_Generic(buf);
        res.guaranteeAmount = unserialize_Int_Generic(buf);
        res.contents = unserialize_List_of_IDonateItem_Generic(buf);
        res.legendaryContents = unserialize_List_of_IDonateItem_Generic(buf);
        res.price = unserialize_Int_Generic(buf);
        res.displayNameColor = unserialize_String_Generic(buf);
        res.displayNameShadowColor = unserialize_String_Generic(buf);
        res.caseObtainType = unserialize_EnumCaseObtainType_Generic(buf);
        res.caseObtainContext = unserialize_String_Generic(buf);
        res.enabled = unserialize_Boolean_Generic(buf);
        res.sort = unserialize_Int_Generic(buf);
        // The weights go back in through setters instead of being rebuilt from the content lists.
        // The received case therefore carries the sender's totals and prefix sums exactly as they
        // were sent.
        res.setTotalRarityWeight(unserialize_Int_Generic(buf));
        res.setRarityPrefixSum(unserialize_ArrayInt_Generic(buf));
        res.setTotalChanceWeight(unserialize_Int_Generic(buf));
        res.setChancePrefixSum(unserialize_ArrayInt_Generic(buf));
        res.setTotalLegendaryChanceWeight(unserialize_Int_Generic(buf));
        res.setLegendaryChancePrefixSum(unserialize_ArrayInt_Generic(buf));
        res.textureUrl = unserialize_String_Generic(buf);
        return res;
    }

    /**
     * Only the ordinal travels, in one byte, so both sides must declare the same constants in the
     * same order. Reordering the enum on one side changes meaning without any error.
     */
    void serialize_EnumCaseObtainType_Generic(EnumCaseObtainType value, ByteBuf acc) {
        acc.writeByte(value.ordinal());
    }

    /**
     * readByte is signed, so this lookup is correct only for ordinals 0 to 127. An index outside
     * the enum's range makes the array access throw.
     */
    EnumCaseObtainType unserialize_EnumCaseObtainType_Generic(ByteBuf buf) {
        return EnumCaseObtainType.values()[buf.readByte()];
    }

    void serialize_CommandItem_Generic(CommandItem value, ByteBuf acc) {
        serialize_CommandItem_Concretic(value, acc);
    }

    CommandItem unserialize_CommandItem_Generic(ByteBuf buf) {
        return unserialize_CommandItem_Concretic(buf);
    }

    /**
     * Writes the plain command fields first, then the icon resource location from its getter, then
     * the tooltip list last.
     */
    void serialize_CommandItem_Concretic(CommandItem value, ByteBuf acc) {
        serialize_String_Generic((value).command, acc);
        serialize_String_Generic((value).name, acc);
        serialize_String_Generic((value).icon, acc);
        serialize_EnumMetaRarity_Generic((value).rarity, acc);
        serialize_Boolean_Generic((value).enabled, acc);
        serialize_Int_Generic((value).chance, acc);
        serialize_Int_Generic((value).sort, acc);
        // The icon location is sent alongside the raw icon string. The reader restores it through
        // the setter rather than deriving it from the string.
        serialize_ResourceLocation_Generic((value).getIconResourceLocation(), acc);
        serialize_List_of_String_Generic((value).tooltip, acc);
    }

    CommandItem unserialize_CommandItem_Concretic(ByteBuf buf) {
        CommandItem res = new CommandItem();
        res.command = unserialize_String_Generic(buf);
        res.name = unserialize_String_Generic(buf);
        res.icon = unserialize_String_Generic(buf);
        res.rarity = unserialize_EnumMetaRarity_Generic(buf);
        res.enabled = unserialize_Boolean_Generic(buf);
        res.chance = unserialize_Int_Generic(buf);
        res.sort = unserialize_Int_Generic(buf);
        res.setIconResourceLocation(unserialize_ResourceLocation_Generic(buf));
        res.tooltip = unserialize_List_of_String_Generic(buf);
        return res;
    }

    /**
     * Writes a type byte before the fields: 0 for CommandItem, 1 for MinecraftItem. The reader
     * uses it to choose the matching decoder. Any other implementation throws
     * IllegalStateException before any bytes are written for that item. A new item type therefore
     * needs a new tag here and in the reader.
     */
    void serialize_IDonateItem_Generic(IDonateItem value, ByteBuf acc) {
        if (value instanceof CommandItem) {
            acc.writeByte(0);
            serialize_CommandItem_Concretic((CommandItem) value, acc);
        } else if (value instanceof MinecraftItem) {
            acc.writeByte(1);
            serialize_MinecraftItem_Concretic((MinecraftItem) value, acc);
        } else {
            throw new IllegalStateException("Unexpected implementation of su.ixneren.donate.common.data.item.IDonateItem: " + value.getClass().getName());
        }
    }

    /**
     * Reads the tag first; 0 and 1 select the two concrete readers. Any other value throws
     * IllegalStateException, with the tag in the message.
     */
    IDonateItem unserialize_IDonateItem_Generic(ByteBuf buf) {
        byte concreteIndex = buf.readByte();
        if (concreteIndex == 0) {
            return unserialize_CommandItem_Concretic(buf);
        } else if (concreteIndex == 1) {
            return unserialize_MinecraftItem_Concretic(buf);
        } else {
            throw new IllegalStateException("Unexpected implementation of su.ixneren.donate.common.data.item.IDonateItem: concreteIndex = " + concreteIndex);
        }
    }

    void serialize_MinecraftItem_Generic(MinecraftItem value, ByteBuf acc) {
        serialize_MinecraftItem_Concretic(value, acc);
    }

    MinecraftItem unserialize_MinecraftItem_Generic(ByteBuf buf) {
        return unserialize_MinecraftItem_Concretic(buf);
    }

    /**
     * Sends the raw item fields first (id, meta, nbt string, amount), then rarity, flags and
     * ordering, then the stack, display name, url and tooltip.
     */
    void serialize_MinecraftItem_Concretic(MinecraftItem value, ByteBuf acc) {
        serialize_String_Generic((value).itemId, acc);
        serialize_Int_Generic((value).meta, acc);
        serialize_String_Generic((value).nbt, acc);
        serialize_Int_Generic((value).amount, acc);
        serialize_EnumMetaRarity_Generic((value).rarity, acc);
        serialize_Boolean_Generic((value).enabled, acc);
        serialize_Int_Generic((value).chance, acc);
        serialize_Int_Generic((value).sort, acc);
        // The ItemStack is written and read by its own helper. The receiver gets it from the
        // buffer rather than building it from the id, meta and nbt fields above.
        serialize_ItemStack_Generic((value).itemStack, acc);
        serialize_String_Generic((value).displayName, acc);
        serialize_String_Generic((value).url, acc);
        serialize_List_of_String_Generic((value).tooltip, acc);
    }

    MinecraftItem unserialize_MinecraftItem_Concretic(ByteBuf buf) {
        MinecraftItem res = new MinecraftItem();
        res.itemId = unserialize_String_Generic(buf);
        res.meta = unserialize_Int_Generic(buf);
        res.nbt = unserialize_String_Generic(buf);
        res.amount = unserialize_Int_Generic(buf);
        res.rarity = unserialize_EnumMetaRarity_Generic(buf);
        res.enabled = unserialize_Boolean_Generic(buf);
        res.chance = unserialize_Int_Generic(buf);
        res.sort = unserialize_Int_Generic(buf);
        res.itemStack = unserialize_ItemStack_Generic(buf);
        res.displayName = unserialize_String_Generic(buf);
        res.url = unserialize_String_Generic(buf);
        res.tooltip = unserialize_List_of_String_Generic(buf);
        return res;
    }

    void serialize_SendCaseDataPacket_Generic(SendCaseDataPacket value, ByteBuf acc) {
        serialize_SendCaseDataPacket_Concretic(value, acc);
    }

    SendCaseDataPacket unserialize_SendCaseDataPacket_Generic(ByteBuf buf) {
        return unserialize_SendCaseDataPacket_Concretic(buf);
    }

    /**
     * Only the case list from the getter is encoded for the packet.
     */
    void serialize_SendCaseDataPacket_Concretic(SendCaseDataPacket value, ByteBuf acc) {
        serialize_List_of_CaseData_Generic((value).getCaseData(), acc);
    }

    /**
     * The decoded list goes straight into the packet constructor, so the packet is created only
     * after every case has been read.
     */
    SendCaseDataPacket unserialize_SendCaseDataPacket_Concretic(ByteBuf buf) {
        SendCaseDataPacket res = new SendCaseDataPacket(unserialize_List_of_CaseData_Generic(buf));
        return res;
    }

    /**
     * Uses the same one-byte ordinal scheme as the case obtain type, with the same 0 to 127 limit
     * on reading.
     */
    void serialize_EnumMetaRarity_Generic(EnumMetaRarity value, ByteBuf acc) {
        acc.writeByte(value.ordinal());
    }

    EnumMetaRarity unserialize_EnumMetaRarity_Generic(ByteBuf buf) {
        return EnumMetaRarity.values()[buf.readByte()];
    }

    void serialize_SerializableColor_Generic(SerializableColor value, ByteBuf acc) {
        serialize_SerializableColor_Concretic(value, acc);
    }

    SerializableColor unserialize_SerializableColor_Generic(ByteBuf buf) {
        return unserialize_SerializableColor_Concretic(buf);
    }

    /**
     * Writes four int values in red, green, blue, alpha order. The reader calls the setters in
     * that same order.
     */
    void serialize_SerializableColor_Concretic(SerializableColor value, ByteBuf acc) {
        serialize_Int_Generic((value).getRed(), acc);
        serialize_Int_Generic((value).getGreen(), acc);
        serialize_Int_Generic((value).getBlue(), acc);
        serialize_Int_Generic((value).getAlpha(), acc);
    }

    SerializableColor unserialize_SerializableColor_Concretic(ByteBuf buf) {
        SerializableColor res = new SerializableColor();
        res.setRed(unserialize_Int_Generic(buf));
        res.setGreen(unserialize_Int_Generic(buf));
        res.setBlue(unserialize_Int_Generic(buf));
        res.setAlpha(unserialize_Int_Generic(buf));
        return res;
    }

    void serialize_MetaPair_of_SerializableColor_SerializableColor_Generic(MetaPair<SerializableColor, SerializableColor> value, ByteBuf acc) {
        serialize_MetaPair_of_SerializableColor_SerializableColor_Concretic(value, acc);
    }

    MetaPair<SerializableColor, SerializableColor> unserialize_MetaPair_of_SerializableColor_SerializableColor_Generic(ByteBuf buf) {
        return unserialize_MetaPair_of_SerializableColor_SerializableColor_Concretic(buf);
    }

    /**
     * A colour pair is the first colour followed by the second, each as four int values, so a pair
     * takes eight.
     */
    void serialize_MetaPair_of_SerializableColor_SerializableColor_Concretic(MetaPair<SerializableColor, SerializableColor> value, ByteBuf acc) {
        serialize_SerializableColor_Generic((value).first, acc);
        serialize_SerializableColor_Generic((value).second, acc);
    }

    MetaPair<SerializableColor, SerializableColor> unserialize_MetaPair_of_SerializableColor_SerializableColor_Concretic(ByteBuf buf) {
        MetaPair<SerializableColor, SerializableColor> res = new MetaPair<SerializableColor, SerializableColor>();
        res.first = unserialize_SerializableColor_Generic(buf);
        res.second = unserialize_SerializableColor_Generic(buf);
        return res;
    }

    void serialize_NameVariants_Generic(NameVariants value, ByteBuf acc) {
        serialize_NameVariants_Concretic(value, acc);
    }

    NameVariants unserialize_NameVariants_Generic(ByteBuf buf) {
        return unserialize_NameVariants_Concretic(buf);
    }

    /**
     * Writes the id, the colour, then four name strings. The constructor call in the reader takes
     * its arguments in this same sequence.
     */
    void serialize_NameVariants_Concretic(NameVariants value, ByteBuf acc) {
        serialize_String_Generic((value).getId(), acc);
        serialize_SerializableColor_Generic((value).getSerializableColor(), acc);
        serialize_String_Generic((value).getName(), acc);
        serialize_String_Generic((value).getSingleName(), acc);
        serialize_String_Generic((value).getDoubleName(), acc);
        serialize_String_Generic((value).getPluralName(), acc);
    }

    NameVariants unserialize_NameVariants_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the six reads happen in written
        // order: id, colour, name, single, double, plural. Changing the order of these arguments
        // would therefore change the order the buffer is read in, breaking the match with what
        // serialize wrote.
        NameVariants res = new NameVariants(unserialize_String_Generic(buf), unserialize_SerializableColor_Generic(buf), unserialize_String_Generic(buf), unserialize_String_Generic(buf), unserialize_String_Generic(buf), unserialize_String_Generic(buf));
        return res;
    }
}
