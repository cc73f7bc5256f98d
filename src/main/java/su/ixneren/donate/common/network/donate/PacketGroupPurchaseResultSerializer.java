/*
 * Turns a PacketGroupPurchaseResult into bytes and back, including the group it names. The result
 * is written as success flag, group data, message. The group is written as id, weight, info and
 * display data; the info as duration then cost; the display data as four strings. Each unserialize
 * method reads in exactly its write order, filling a fresh object through its fields or, for the
 * packet, its constructor. Generic methods only forward to Concretic ones.
 */
package su.ixneren.donate.common.network.donate;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import su.ixneren.donate.common.data.donate.DonateGroupData;
import su.ixneren.donate.common.data.donate.DonateGroupDisplayData;
import su.ixneren.donate.common.data.donate.DonateGroupInfo;

@SerializerMark(packetClass = PacketGroupPurchaseResult.class)
public class PacketGroupPurchaseResultSerializer implements ISerializer<PacketGroupPurchaseResult> {

    @Override
    public void serialize(PacketGroupPurchaseResult input, ByteBuf acc) {
        serialize_PacketGroupPurchaseResult_Generic(input, acc);
    }

    @Override
    public PacketGroupPurchaseResult unserialize(ByteBuf buf) {
        return unserialize_PacketGroupPurchaseResult_Generic(buf);
    }

    void serialize_DonateGroupDisplayData_Generic(DonateGroupDisplayData input, ByteBuf acc) {
        serialize_DonateGroupDisplayData_Concretic(input, acc);

    }

    DonateGroupDisplayData unserialize_DonateGroupDisplayData_Generic(ByteBuf buf) {
        return unserialize_DonateGroupDisplayData_Concretic(buf);

    }

    /**
     * Order is privilege name, first frame color, second frame color, title color; the read side
     * must keep it.
     */
    void serialize_DonateGroupDisplayData_Concretic(DonateGroupDisplayData input, ByteBuf acc) {
        serialize_String_Generic(input.privilegeName, acc);
        serialize_String_Generic(input.frameFirstColor, acc);
        serialize_String_Generic(input.frameSecondColor, acc);
        serialize_String_Generic(input.titleColor, acc);

    }

    /**
     * Builds the object with the no-argument constructor and sets its fields, so any field not
     * written here keeps its constructor default on the receiving side.
     */
    DonateGroupDisplayData unserialize_DonateGroupDisplayData_Concretic(ByteBuf buf) {

        DonateGroupDisplayData instance = new DonateGroupDisplayData();

        instance.privilegeName = unserialize_String_Generic(buf);
        instance.frameFirstColor = unserialize_String_Generic(buf);
        instance.frameSecondColor = unserialize_String_Generic(buf);
        instance.titleColor = unserialize_String_Generic(buf);

        return instance;
    }

    void serialize_DonateGroupData_Generic(DonateGroupData input, ByteBuf acc) {
        serialize_DonateGroupData_Concretic(input, acc);

    }

    DonateGroupData unserialize_DonateGroupData_Generic(ByteBuf buf) {
        return unserialize_DonateGroupData_Concretic(buf);

    }

    /**
     * The nested info and display data are written inline right after the id and weight, with no
     * length or marker, so the reader can only find them by reading in this same order.
     */
    void serialize_DonateGroupData_Concretic(DonateGroupData input, ByteBuf acc) {
        serialize_String_Generic(input.id, acc);
        serialize_Int_Generic(input.weight, acc);
        serialize_DonateGroupInfo_Generic(input.groupInfo, acc);
        serialize_DonateGroupDisplayData_Generic(input.donateGroupDisplayData, acc);

    }

    DonateGroupData unserialize_DonateGroupData_Concretic(ByteBuf buf) {

        DonateGroupData instance = new DonateGroupData();

        instance.id = unserialize_String_Generic(buf);
        instance.weight = unserialize_Int_Generic(buf);
        instance.groupInfo = unserialize_DonateGroupInfo_Generic(buf);
        instance.donateGroupDisplayData = unserialize_DonateGroupDisplayData_Generic(buf);

        return instance;
    }

    void serialize_DonateGroupInfo_Generic(DonateGroupInfo input, ByteBuf acc) {
        serialize_DonateGroupInfo_Concretic(input, acc);

    }

    DonateGroupInfo unserialize_DonateGroupInfo_Generic(ByteBuf buf) {
        return unserialize_DonateGroupInfo_Concretic(buf);

    }

    /**
     * Only duration and cost are written; no other DonateGroupInfo value reaches the other side.
     */
    void serialize_DonateGroupInfo_Concretic(DonateGroupInfo input, ByteBuf acc) {
        serialize_Int_Generic(input.duration, acc);
        serialize_Int_Generic(input.cost, acc);

    }

    DonateGroupInfo unserialize_DonateGroupInfo_Concretic(ByteBuf buf) {

        DonateGroupInfo instance = new DonateGroupInfo();

        instance.duration = unserialize_Int_Generic(buf);
        instance.cost = unserialize_Int_Generic(buf);

        return instance;
    }

    void serialize_PacketGroupPurchaseResult_Generic(PacketGroupPurchaseResult input, ByteBuf acc) {
        serialize_PacketGroupPurchaseResult_Concretic(input, acc);

    }

    PacketGroupPurchaseResult unserialize_PacketGroupPurchaseResult_Generic(ByteBuf buf) {
        return unserialize_PacketGroupPurchaseResult_Concretic(buf);

    }

    /**
     * The group here is the server's config entry, so the receiver gets its own rebuilt copy
     * rather than looking it up by id.
     */
    void serialize_PacketGroupPurchaseResult_Concretic(PacketGroupPurchaseResult input, ByteBuf acc) {
        serialize_Boolean_Generic(input.isSuccess(), acc);
        serialize_DonateGroupData_Generic(input.getDonateGroupData(), acc);
        serialize_String_Generic(input.getMessage(), acc);

    }

    PacketGroupPurchaseResult unserialize_PacketGroupPurchaseResult_Concretic(ByteBuf buf) {

        // Arguments are evaluated left to right, so the flag, the whole group and then the message
        // are read in the order they were written.
        PacketGroupPurchaseResult instance = new PacketGroupPurchaseResult(unserialize_Boolean_Generic(buf),
                unserialize_DonateGroupData_Generic(buf), unserialize_String_Generic(buf));

        return instance;
    }

}
