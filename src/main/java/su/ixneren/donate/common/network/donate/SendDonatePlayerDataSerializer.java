/*
 * Converts a SendDonatePlayerData packet to and from a Netty ByteBuf by walking down its object
 * graph: the wrapped DonatePlayerData, its list of case records and its list of stored donate
 * items. Each type has a Generic method that forwards to a Concretic method, which writes or reads
 * the fields in a fixed order. The wire carries no field names, only values, int counts before
 * lists and a one-byte tag before each IDonateItem. Every reader must therefore consume exactly
 * what its paired writer produced, in the same order. The class keeps no state of its own; the
 * buffer's reader and writer positions are the only thing shared between calls.
 */
package su.ixneren.donate.common.network.donate;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import su.ixneren.donate.common.data.cases.CasePlayerData;
import su.ixneren.donate.common.data.item.CommandItem;
import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.donate.common.data.item.MinecraftItem;
import su.ixneren.donate.common.data.player.DonatePlayerData;
import su.ixneren.lib.utils.EnumMetaRarity;
import su.ixneren.lib.utils.SerializableColor;
import su.ixneren.lib.utils.data.MetaPair;
import su.ixneren.lib.utils.data.NameVariants;

/**
 * The annotation names SendDonatePlayerData as the packet class this serializer handles.
 */
@SerializerMark(packetClass = SendDonatePlayerData.class)
public class SendDonatePlayerDataSerializer implements ISerializer<SendDonatePlayerData> {

    /**
     * The packet body is just its DonatePlayerData payload; nothing else is written before or
     * after it.
     */
    @Override
    public void serialize(SendDonatePlayerData value, ByteBuf acc) {
        serialize_SendDonatePlayerData_Generic(value, acc);
    }

    /**
     * Reads from the buffer's current reader index, so the buffer must be positioned at the start
     * of a payload written by serialize.
     */
    @Override
    public SendDonatePlayerData unserialize(ByteBuf buf) {
        return unserialize_SendDonatePlayerData_Generic(buf);
    }

    /**
     * Layout is an int count followed by each element, e.g. ["a","b"] becomes writeInt(2) and then
     * two serialize_String_Generic encodings. A null list throws NullPointerException at size().
     */
    void serialize_List_of_String_Generic(List<String> value, ByteBuf acc) {
        acc.writeInt(value.size());
        for (String e : value) {
            serialize_String_Generic(e, acc);
        }
    }

    /**
     * A count of 0 yields an empty ArrayList, not null. The returned list is mutable.
     */
    List<String> unserialize_List_of_String_Generic(ByteBuf buf) {
        int size = buf.readInt();
        List<String> value = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String e = unserialize_String_Generic(buf);
            value.add(e);
        }
        return value;
    }

    /**
     * Same count-prefixed layout as the string list, and list order is kept on the wire.
     */
    void serialize_List_of_CasePlayerData_Generic(List<CasePlayerData> value, ByteBuf acc) {
        acc.writeInt(value.size());
        for (CasePlayerData e : value) {
            serialize_CasePlayerData_Generic(e, acc);
        }
    }

    List<CasePlayerData> unserialize_List_of_CasePlayerData_Generic(ByteBuf buf) {
        int size = buf.readInt();
        List<CasePlayerData> value = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            CasePlayerData e = unserialize_CasePlayerData_Generic(buf);
            value.add(e);
        }
        return value;
    }

    /**
     * Each element goes through the tagged IDonateItem writer, so one list may mix CommandItem and
     * MinecraftItem entries.
     */
    void serialize_List_of_IDonateItem_Generic(List<IDonateItem> value, ByteBuf acc) {
        acc.writeInt(value.size());
        for (IDonateItem e : value) {
            serialize_IDonateItem_Generic(e, acc);
        }
    }

    /**
     * Each element's leading tag byte decides its concrete type, so the decoded list keeps the
     * mixed types in their original order.
     */
    List<IDonateItem> unserialize_List_of_IDonateItem_Generic(ByteBuf buf) {
        int size = buf.readInt();
        List<IDonateItem> value = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            IDonateItem e = unserialize_IDonateItem_Generic(buf);
            value.add(e);
        }
        return value;
    }

    /**
     * No type tag is written here, so the reader always builds a plain CasePlayerData.
     */
    void serialize_CasePlayerData_Generic(CasePlayerData value, ByteBuf acc) {
        serialize_CasePlayerData_Concretic(value, acc);
    }

    CasePlayerData unserialize_CasePlayerData_Generic(ByteBuf buf) {
        return unserialize_CasePlayerData_Concretic(buf);
    }

    /**
     * Writes caseId, guaranteeProgress and amount in that order.
     * unserialize_CasePlayerData_Concretic must read them in the same order, or every later value
     * in the buffer is misread.
     */
    void serialize_CasePlayerData_Concretic(CasePlayerData value, ByteBuf acc) {
        // caseId
        serialize_String_Generic(value.caseId, acc);
        // guaranteeProgress
        serialize_Int_Generic(value.guaranteeProgress, acc);
        // amount
        serialize_Int_Generic(value.amount, acc);
    }

    /**
     * Starts from a no-arg instance and assigns the fields one by one as they are read.
     */
    CasePlayerData unserialize_CasePlayerData_Concretic(ByteBuf buf) {
        CasePlayerData value = new CasePlayerData();
        // caseId
        value.caseId = unserialize_String_Generic(buf);
        // guaranteeProgress
        value.guaranteeProgress = unserialize_Int_Generic(buf);
        // amount
        value.amount = unserialize_Int_Generic(buf);
        return value;
    }

    void serialize_CommandItem_Generic(CommandItem value, ByteBuf acc) {
        serialize_CommandItem_Concretic(value, acc);
    }

    CommandItem unserialize_CommandItem_Generic(ByteBuf buf) {
        return unserialize_CommandItem_Concretic(buf);
    }

    /**
     * Writes nine values in this order: command, name, icon, rarity, enabled, chance, sort, the
     * icon ResourceLocation taken through its getter, and the tooltip list last. A field added
     * here needs the same position in unserialize_CommandItem_Concretic.
     */
    void serialize_CommandItem_Concretic(CommandItem value, ByteBuf acc) {
        // command
        serialize_String_Generic(value.command, acc);
        // name
        serialize_String_Generic(value.name, acc);
        // icon
        serialize_String_Generic(value.icon, acc);
        // rarity
        serialize_EnumMetaRarity_Generic(value.rarity, acc);
        // enabled
        serialize_Boolean_Generic(value.enabled, acc);
        // chance
        serialize_Int_Generic(value.chance, acc);
        // sort
        serialize_Int_Generic(value.sort, acc);
        // iconResourceLocation
        serialize_ResourceLocation_Generic(value.getIconResourceLocation(), acc);
        // tooltip
        serialize_List_of_String_Generic(value.tooltip, acc);
    }

    /**
     * The icon ResourceLocation is applied through setIconResourceLocation after icon has been
     * assigned, in the order it was written.
     */
    CommandItem unserialize_CommandItem_Concretic(ByteBuf buf) {
        CommandItem value = new CommandItem();
        // command
        value.command = unserialize_String_Generic(buf);
        // name
        value.name = unserialize_String_Generic(buf);
        // icon
        value.icon = unserialize_String_Generic(buf);
        // rarity
        value.rarity = unserialize_EnumMetaRarity_Generic(buf);
        // enabled
        value.enabled = unserialize_Boolean_Generic(buf);
        // chance
        value.chance = unserialize_Int_Generic(buf);
        // sort
        value.sort = unserialize_Int_Generic(buf);
        // iconResourceLocation
        value.setIconResourceLocation(unserialize_ResourceLocation_Generic(buf));
        // tooltip
        value.tooltip = unserialize_List_of_String_Generic(buf);
        return value;
    }

    /**
     * Writes a tag byte and then calls the Concretic writer directly, so no second tag follows:
     * CommandItem gets 0 and MinecraftItem gets 1. A subclass of CommandItem matches the first
     * branch and comes back as a plain CommandItem. A null item reaches the else branch, where
     * value.getClass() throws NullPointerException instead.
     */
    void serialize_IDonateItem_Generic(IDonateItem value, ByteBuf acc) {
        if (value instanceof CommandItem) {
            acc.writeByte(0);
            serialize_CommandItem_Concretic((CommandItem) value, acc);
        } else if (value instanceof MinecraftItem) {
            acc.writeByte(1);
            serialize_MinecraftItem_Concretic((MinecraftItem) value, acc);
        } else
            throw new IllegalStateException("Unexpected implementation of su.ixneren.donate.common.data.item.IDonateItem: " + value.getClass().getName());
    }

    /**
     * Only tags 0 and 1 are accepted. Any other byte throws IllegalStateException after that byte
     * has already been consumed. The tag numbers must match those in
     * serialize_IDonateItem_Generic.
     */
    IDonateItem unserialize_IDonateItem_Generic(ByteBuf buf) {
        byte concreteIndex = buf.readByte();
        if (concreteIndex == 0)
            return unserialize_CommandItem_Concretic(buf);
        else if (concreteIndex == 1)
            return unserialize_MinecraftItem_Concretic(buf);
        else
            throw new IllegalStateException("Unexpected implementation of su.ixneren.donate.common.data.item.IDonateItem: concreteIndex = " + concreteIndex);
    }

    void serialize_MinecraftItem_Generic(MinecraftItem value, ByteBuf acc) {
        serialize_MinecraftItem_Concretic(value, acc);
    }

    MinecraftItem unserialize_MinecraftItem_Generic(ByteBuf buf) {
        return unserialize_MinecraftItem_Concretic(buf);
    }

    /**
     * Writes twelve values in this order: itemId, meta, nbt, amount, rarity, enabled, chance,
     * sort, itemStack, displayName, url and tooltip. The reader below must mirror this order
     * exactly.
     */
    void serialize_MinecraftItem_Concretic(MinecraftItem value, ByteBuf acc) {
        // itemId
        serialize_String_Generic(value.itemId, acc);
        // meta
        serialize_Int_Generic(value.meta, acc);
        // nbt
        serialize_String_Generic(value.nbt, acc);
        // amount
        serialize_Int_Generic(value.amount, acc);
        // rarity
        serialize_EnumMetaRarity_Generic(value.rarity, acc);
        // enabled
        serialize_Boolean_Generic(value.enabled, acc);
        // chance
        serialize_Int_Generic(value.chance, acc);
        // sort
        serialize_Int_Generic(value.sort, acc);
        // itemStack
        serialize_ItemStack_Generic(value.itemStack, acc);
        // displayName
        serialize_String_Generic(value.displayName, acc);
        // url
        serialize_String_Generic(value.url, acc);
        // tooltip
        serialize_List_of_String_Generic(value.tooltip, acc);
    }

    /**
     * Builds a no-arg MinecraftItem and assigns the fields in the same order they were written.
     */
    MinecraftItem unserialize_MinecraftItem_Concretic(ByteBuf buf) {
        MinecraftItem value = new MinecraftItem();
        // itemId
        value.itemId = unserialize_String_Generic(buf);
        // meta
        value.meta = unserialize_Int_Generic(buf);
        // nbt
        value.nbt = unserialize_String_Generic(buf);
        // amount
        value.amount = unserialize_Int_Generic(buf);
        // rarity
        value.rarity = unserialize_EnumMetaRarity_Generic(buf);
        // enabled
        value.enabled = unserialize_Boolean_Generic(buf);
        // chance
        value.chance = unserialize_Int_Generic(buf);
        // sort
        value.sort = unserialize_Int_Generic(buf);
        // itemStack
        value.itemStack = unserialize_ItemStack_Generic(buf);
        // displayName
        value.displayName = unserialize_String_Generic(buf);
        // url
        value.url = unserialize_String_Generic(buf);
        // tooltip
        value.tooltip = unserialize_List_of_String_Generic(buf);
        return value;
    }

    void serialize_DonatePlayerData_Generic(DonatePlayerData value, ByteBuf acc) {
        serialize_DonatePlayerData_Concretic(value, acc);
    }

    DonatePlayerData unserialize_DonatePlayerData_Generic(ByteBuf buf) {
        return unserialize_DonatePlayerData_Concretic(buf);
    }

    /**
     * The player UUID comes first, then the count-prefixed case list, then the count-prefixed
     * storage item list.
     */
    void serialize_DonatePlayerData_Concretic(DonatePlayerData value, ByteBuf acc) {
        // player
        serialize_UUID_Generic(value.player, acc);
        // casePlayerData
        serialize_List_of_CasePlayerData_Generic(value.casePlayerData, acc);
        // storageItems
        serialize_List_of_IDonateItem_Generic(value.storageItems, acc);
    }

    /**
     * Assigns the three fields in their write order to a fresh DonatePlayerData.
     */
    DonatePlayerData unserialize_DonatePlayerData_Concretic(ByteBuf buf) {
        DonatePlayerData value = new DonatePlayerData();
        // player
        value.player = unserialize_UUID_Generic(buf);
        // casePlayerData
        value.casePlayerData = unserialize_List_of_CasePlayerData_Generic(buf);
        // storageItems
        value.storageItems = unserialize_List_of_IDonateItem_Generic(buf);
        return value;
    }

    void serialize_SendDonatePlayerData_Generic(SendDonatePlayerData value, ByteBuf acc) {
        serialize_SendDonatePlayerData_Concretic(value, acc);
    }

    SendDonatePlayerData unserialize_SendDonatePlayerData_Generic(ByteBuf buf) {
        return unserialize_SendDonatePlayerData_Concretic(buf);
    }

    /**
     * Only the DonatePlayerData returned by getData() is written.
     */
    void serialize_SendDonatePlayerData_Concretic(SendDonatePlayerData value, ByteBuf acc) {
        // data
        serialize_DonatePlayerData_Generic(value.getData(), acc);
    }

    /**
     * The packet is rebuilt by passing the decoded DonatePlayerData to its constructor instead of
     * assigning a field.
     */
    SendDonatePlayerData unserialize_SendDonatePlayerData_Concretic(ByteBuf buf) {
        SendDonatePlayerData value = new SendDonatePlayerData(unserialize_DonatePlayerData_Generic(buf));
        return value;
    }

    /**
     * Writes the enum's ordinal as a single byte, e.g. a constant with ordinal 2 becomes byte 2.
     * Both sides therefore need the same constant order in EnumMetaRarity.
     */
    void serialize_EnumMetaRarity_Generic(EnumMetaRarity value, ByteBuf acc) {
        acc.writeByte(value.ordinal());
    }

    /**
     * Maps the byte back by position in values(), e.g. byte 2 gives values()[2].
     */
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
     * Writes four ints in red, green, blue, alpha order, read through the getters.
     */
    void serialize_SerializableColor_Concretic(SerializableColor value, ByteBuf acc) {
        // red
        serialize_Int_Generic(value.getRed(), acc);
        // green
        serialize_Int_Generic(value.getGreen(), acc);
        // blue
        serialize_Int_Generic(value.getBlue(), acc);
        // alpha
        serialize_Int_Generic(value.getAlpha(), acc);
    }

    /**
     * Restores the four channels through setters on a no-arg instance, in the order they were
     * written.
     */
    SerializableColor unserialize_SerializableColor_Concretic(ByteBuf buf) {
        SerializableColor value = new SerializableColor();
        // red
        value.setRed(unserialize_Int_Generic(buf));
        // green
        value.setGreen(unserialize_Int_Generic(buf));
        // blue
        value.setBlue(unserialize_Int_Generic(buf));
        // alpha
        value.setAlpha(unserialize_Int_Generic(buf));
        return value;
    }

    void serialize_MetaPair_of_SerializableColor_SerializableColor_Generic(MetaPair<SerializableColor, SerializableColor> value, ByteBuf acc) {
        serialize_MetaPair_of_SerializableColor_SerializableColor_Concretic(value, acc);
    }

    MetaPair<SerializableColor, SerializableColor> unserialize_MetaPair_of_SerializableColor_SerializableColor_Generic(ByteBuf buf) {
        return unserialize_MetaPair_of_SerializableColor_SerializableColor_Concretic(buf);
    }

    /**
     * The pair is written as two colors, first and then second.
     */
    void serialize_MetaPair_of_SerializableColor_SerializableColor_Concretic(MetaPair<SerializableColor, SerializableColor> value, ByteBuf acc) {
        // first
        serialize_SerializableColor_Generic(value.first, acc);
        // second
        serialize_SerializableColor_Generic(value.second, acc);
    }

    /**
     * Rebuilds the pair by reading first and then second into a new MetaPair.
     */
    MetaPair<SerializableColor, SerializableColor> unserialize_MetaPair_of_SerializableColor_SerializableColor_Concretic(ByteBuf buf) {
        MetaPair<SerializableColor, SerializableColor> value = new MetaPair<>();
        // first
        value.first = unserialize_SerializableColor_Generic(buf);
        // second
        value.second = unserialize_SerializableColor_Generic(buf);
        return value;
    }

    void serialize_NameVariants_Generic(NameVariants value, ByteBuf acc) {
        serialize_NameVariants_Concretic(value, acc);
    }

    NameVariants unserialize_NameVariants_Generic(ByteBuf buf) {
        return unserialize_NameVariants_Concretic(buf);
    }

    /**
     * Writes six values from the getters in this order: id, color, name, singleName, doubleName,
     * pluralName.
     */
    void serialize_NameVariants_Concretic(NameVariants value, ByteBuf acc) {
        // id
        serialize_String_Generic(value.getId(), acc);
        // serializableColor
        serialize_SerializableColor_Generic(value.getSerializableColor(), acc);
        // name
        serialize_String_Generic(value.getName(), acc);
        // singleName
        serialize_String_Generic(value.getSingleName(), acc);
        // doubleName
        serialize_String_Generic(value.getDoubleName(), acc);
        // pluralName
        serialize_String_Generic(value.getPluralName(), acc);
    }

    NameVariants unserialize_NameVariants_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so these reads follow the write
        // order above. Reordering the arguments would change which value each read lands in.
        NameVariants value = new NameVariants(unserialize_String_Generic(buf), unserialize_SerializableColor_Generic(buf), unserialize_String_Generic(buf), unserialize_String_Generic(buf), unserialize_String_Generic(buf), unserialize_String_Generic(buf));
        return value;
    }
}
