/*
 * Converts OpenMapPacket to and from a Netty ByteBuf for the networking library. Each direction
 * passes through a Generic step and then a Concretic step. The packet is written as two
 * count-prefixed lists, and each variable is written as its tag and id, plus a value for integer
 * and timer variables. The buffer carries no field names, so reading must consume fields in
 * exactly the order they were written.
 */
package su.ixneren.donate.common.network;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import su.ixneren.donate.common.data.map.variables.BossVariable;
import su.ixneren.donate.common.data.map.variables.IVariable;
import su.ixneren.donate.common.data.map.variables.IntegerVariable;
import su.ixneren.donate.common.data.map.variables.TextVariable;
import su.ixneren.donate.common.data.map.variables.TimerVariable;

/**
 * Wire format for OpenMapPacket: the variables, each behind a tag byte (0 boss, 1 integer, 2 text,
 * 3 timer), then the locked location ids. Both lists are read into new mutable lists.
 */
@SerializerMark(packetClass = OpenMapPacket.class)
public class OpenMapPacketSerializer implements ISerializer<OpenMapPacket> {

    @Override
    public void serialize(OpenMapPacket value, ByteBuf acc) {
        serialize_OpenMapPacket_Generic(value, acc);
    }

    @Override
    public OpenMapPacket unserialize(ByteBuf buf) {
        return unserialize_OpenMapPacket_Generic(buf);
    }

    /**
     * Only forwards to the Concretic step, because OpenMapPacket has a single concrete form and
     * needs no type tag.
     */
    void serialize_OpenMapPacket_Generic(OpenMapPacket value, ByteBuf acc) {
        serialize_OpenMapPacket_Concretic(value, acc);
    }

    OpenMapPacket unserialize_OpenMapPacket_Generic(ByteBuf buf) {
        return unserialize_OpenMapPacket_Concretic(buf);
    }

    void serialize_OpenMapPacket_Concretic(OpenMapPacket value, ByteBuf acc) {
        // variables
        acc.writeInt(value.variables.size());
        for (IVariable e : value.variables) {
            serialize_IVariable_Generic(e, acc);
        }
        // lockedLocations
        acc.writeInt(value.lockedLocations.size());
        for (String e : value.lockedLocations) {
            serialize_String_Generic(e, acc);
        }
    }

    OpenMapPacket unserialize_OpenMapPacket_Concretic(ByteBuf buf) {
        OpenMapPacket value = new OpenMapPacket();
        // variables
        int size = buf.readInt();
        // New lists replace the empty ones created by the field initializers.
        value.variables = new ArrayList<>();
        // A negative count reads no entries, and a count larger than the data makes a read run
        // past the end of the buffer and throw.
        for (int i = 0; i < size; i++) {
            value.variables.add(unserialize_IVariable_Generic(buf));
        }
        // lockedLocations
        size = buf.readInt();
        value.lockedLocations = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            value.lockedLocations.add(unserialize_String_Generic(buf));
        }
        return value;
    }

    void serialize_IVariable_Generic(IVariable value, ByteBuf acc) {
        // The tag written in each branch must match the branch that reads it in
        // unserialize_IVariable_Generic, or every later field is read out of place.
        if (value instanceof BossVariable) {
            acc.writeByte(0);
            // Boss and text variables send only their id.
            serialize_String_Generic(value.getId(), acc);
        } else if (value instanceof IntegerVariable) {
            acc.writeByte(1);
            serialize_String_Generic(value.getId(), acc);
            serialize_Int_Generic(((IntegerVariable) value).value, acc);
        } else if (value instanceof TextVariable) {
            acc.writeByte(2);
            serialize_String_Generic(value.getId(), acc);
        } else if (value instanceof TimerVariable) {
            acc.writeByte(3);
            serialize_String_Generic(value.getId(), acc);
            // The timer value goes out as an 8-byte long, and the reader takes it back with
            // readLong in the same position.
            acc.writeLong(((TimerVariable) value).value);
        } else
            throw new IllegalStateException("Unexpected implementation of su.ixneren.donate.common.data.map.variables.IVariable: " + value.getClass().getName());
    }

    IVariable unserialize_IVariable_Generic(ByteBuf buf) {
        // The tag is read first and decides which fields follow; an unknown tag throws rather than
        // reading on.
        byte concreteIndex = buf.readByte();
        if (concreteIndex == 0)
            return new BossVariable(unserialize_String_Generic(buf));
        else if (concreteIndex == 1)
            return new IntegerVariable(unserialize_String_Generic(buf), unserialize_Int_Generic(buf));
        else if (concreteIndex == 2)
            return new TextVariable(unserialize_String_Generic(buf));
        else if (concreteIndex == 3)
            return new TimerVariable(unserialize_String_Generic(buf), buf.readLong());
        else
            throw new IllegalStateException("Unexpected implementation of su.ixneren.donate.common.data.map.variables.IVariable: concreteIndex = " + concreteIndex);
    }
}
