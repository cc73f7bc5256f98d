/*
 * Writes and reads C2SUseCommand for the networking library. Each direction goes through a Generic
 * step and then a Concretic step, and the command string is the only thing on the wire.
 */
package su.ixneren.donate.common.network.navBar;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

/**
 * Serializer for C2SUseCommand. Its wire form is the command.
 */
@SerializerMark(packetClass = C2SUseCommand.class)
public class C2SUseCommandSerializer implements ISerializer<C2SUseCommand> {

    @Override
    public void serialize(C2SUseCommand value, ByteBuf acc) {
        serialize_C2SUseCommand_Generic(value, acc);
    }

    @Override
    public C2SUseCommand unserialize(ByteBuf buf) {
        return unserialize_C2SUseCommand_Generic(buf);
    }

    void serialize_C2SUseCommand_Generic(C2SUseCommand value, ByteBuf acc) {
        serialize_C2SUseCommand_Concretic(value, acc);
    }

    C2SUseCommand unserialize_C2SUseCommand_Generic(ByteBuf buf) {
        return unserialize_C2SUseCommand_Concretic(buf);
    }

    /**
     * Because only one field is written, a field added later must be written here and read back in
     * the same order.
     */
    void serialize_C2SUseCommand_Concretic(C2SUseCommand value, ByteBuf acc) {
        // command
        serialize_String_Generic(value.getCommand(), acc);
    }

    C2SUseCommand unserialize_C2SUseCommand_Concretic(ByteBuf buf) {
        // The packet is rebuilt through its all-args constructor, so the read order must match the
        // constructor's parameter order.
        C2SUseCommand value = new C2SUseCommand(unserialize_String_Generic(buf));
        return value;
    }
}
