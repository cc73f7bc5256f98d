/*
 * Converts an OpenDonateListPacket to and from a Netty ByteBuf for the Elegant Networking library.
 * Each type has a Generic method that only calls a Concretic one. Each Concretic writer has a
 * matching reader that takes the same fields in the same order. No field carries a tag or its own
 * length, so the byte layout depends on field order alone. The packet body is a count-prefixed
 * list of groups, with every nested object written inline.
 */
package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import su.ixneren.donate.common.data.donate.DonateGroupData;
import su.ixneren.donate.common.data.donate.DonateGroupDisplayData;
import su.ixneren.donate.common.data.donate.DonateGroupInfo;

@SerializerMark(packetClass = OpenDonateListPacket.class)
@SuppressWarnings("ALL")
public class OpenDonateListPacketSerializer implements ISerializer<OpenDonateListPacket> {
    @Override
    public void serialize(OpenDonateListPacket value, ByteBuf byteBuf) {
        serialize_OpenDonateListPacket_Generic(value, byteBuf);
    }

    @Override
    public OpenDonateListPacket unserialize(ByteBuf byteBuf) {
        return unserialize_OpenDonateListPacket_Generic(byteBuf);
    }

    /**
     * The Generic wrappers only add a call to the Concretic form, so changing one type's layout
     * means editing just its two Concretic methods.
     */
    void serialize_DonateGroupDisplayData_Generic(DonateGroupDisplayData value, ByteBuf acc) {
        serialize_DonateGroupDisplayData_Concretic(value, acc);
    }

    DonateGroupDisplayData unserialize_DonateGroupDisplayData_Generic(ByteBuf buf) {
        return unserialize_DonateGroupDisplayData_Concretic(buf);
    }

    /**
     * Writes four strings in a fixed order; the reader below must keep the same order, or every
     * later field in the packet is misread.
     */
    void serialize_DonateGroupDisplayData_Concretic(DonateGroupDisplayData value, ByteBuf acc) {
        serialize_String_Generic(value.privilegeName, acc);
        serialize_String_Generic(value.frameFirstColor, acc);
        serialize_String_Generic(value.frameSecondColor, acc);
        serialize_String_Generic(value.titleColor, acc);
    }

    /**
     * Creates the object with its no-argument constructor and assigns its fields directly, which
     * requires those fields to be accessible and not final.
     */
    DonateGroupDisplayData unserialize_DonateGroupDisplayData_Concretic(ByteBuf buf) {
        DonateGroupDisplayData value = new DonateGroupDisplayData();
        value.privilegeName = unserialize_String_Generic(buf);
        value.frameFirstColor = unserialize_String_Generic(buf);
        value.frameSecondColor = unserialize_String_Generic(buf);
        value.titleColor = unserialize_String_Generic(buf);
        return value;
    }

    /**
     * Writes an int count, then each element; for example, two groups give writeInt(2), then all
     * of group one's fields, then group two's. A null list fails on size().
     */
    void serialize_List_of_DonateGroupData_Generic(List<DonateGroupData> value, ByteBuf acc) {
        acc.writeInt(value.size());
        for (DonateGroupData e : value) {
            serialize_DonateGroupData_Generic(e, acc);
        }
    }

    /**
     * Reads the count, then that many groups; a count of zero or less skips the loop and returns
     * an empty list.
     */
    List<DonateGroupData> unserialize_List_of_DonateGroupData_Generic(ByteBuf buf) {
        int size = buf.readInt();
        List<DonateGroupData> value = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            DonateGroupData e = unserialize_DonateGroupData_Generic(buf);
            value.add(e);
        }
        return value;
    }

    void serialize_DonateGroupData_Generic(DonateGroupData value, ByteBuf acc) {
        serialize_DonateGroupData_Concretic(value, acc);
    }

    DonateGroupData unserialize_DonateGroupData_Generic(ByteBuf buf) {
        return unserialize_DonateGroupData_Concretic(buf);
    }

    /**
     * Each group is written as the id string, the weight int, then its DonateGroupInfo and display
     * data inline, with no null marker, so neither may be null.
     */
    void serialize_DonateGroupData_Concretic(DonateGroupData value, ByteBuf acc) {
        serialize_String_Generic(value.id, acc);
        serialize_Int_Generic(value.weight, acc);
        serialize_DonateGroupInfo_Generic(value.groupInfo, acc);
        serialize_DonateGroupDisplayData_Generic(value.donateGroupDisplayData, acc);
    }

    DonateGroupData unserialize_DonateGroupData_Concretic(ByteBuf buf) {
        DonateGroupData value = new DonateGroupData();
        value.id = unserialize_String_Generic(buf);
        value.weight = unserialize_Int_Generic(buf);
        value.groupInfo = unserialize_DonateGroupInfo_Generic(buf);
        value.donateGroupDisplayData = unserialize_DonateGroupDisplayData_Generic(buf);
        return value;
    }

    void serialize_DonateGroupInfo_Generic(DonateGroupInfo value, ByteBuf acc) {
        serialize_DonateGroupInfo_Concretic(value, acc);
    }

    DonateGroupInfo unserialize_DonateGroupInfo_Generic(ByteBuf buf) {
        return unserialize_DonateGroupInfo_Concretic(buf);
    }

    /**
     * Duration is written before cost, and the reader takes them back in that order.
     */
    void serialize_DonateGroupInfo_Concretic(DonateGroupInfo value, ByteBuf acc) {
        serialize_Int_Generic(value.duration, acc);
        serialize_Int_Generic(value.cost, acc);
    }

    DonateGroupInfo unserialize_DonateGroupInfo_Concretic(ByteBuf buf) {
        DonateGroupInfo value = new DonateGroupInfo();
        value.duration = unserialize_Int_Generic(buf);
        value.cost = unserialize_Int_Generic(buf);
        return value;
    }

    void serialize_OpenDonateListPacket_Generic(OpenDonateListPacket value, ByteBuf acc) {
        serialize_OpenDonateListPacket_Concretic(value, acc);
    }

    OpenDonateListPacket unserialize_OpenDonateListPacket_Generic(ByteBuf buf) {
        return unserialize_OpenDonateListPacket_Concretic(buf);
    }

    /**
     * Goes through the Lombok getter because the packet's field is private.
     */
    void serialize_OpenDonateListPacket_Concretic(OpenDonateListPacket value, ByteBuf acc) {
        serialize_List_of_DonateGroupData_Generic(value.getDonateGroupData(), acc);
    }

    /**
     * The Lombok all-arguments constructor sets the packet's final list field.
     */
    OpenDonateListPacket unserialize_OpenDonateListPacket_Concretic(ByteBuf buf) {
        OpenDonateListPacket value = new OpenDonateListPacket(unserialize_List_of_DonateGroupData_Generic(buf));
        return value;
    }
}
