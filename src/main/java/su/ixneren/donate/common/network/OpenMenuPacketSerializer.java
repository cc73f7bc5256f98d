/*
 * Converts OpenMenuPacket to and from a Netty ByteBuf for the packet class named in
 * SerializerMark. Each public method passes through a Generic step to a Concretic step, where the
 * byte layout lives.
 */
package su.ixneren.donate.common.network;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass=OpenMenuPacket.class)
public class OpenMenuPacketSerializer implements ISerializer<OpenMenuPacket> {

public void serialize(OpenMenuPacket value, ByteBuf acc) {
serialize_OpenMenuPacket_Generic(value, acc);
}
public OpenMenuPacket unserialize(ByteBuf buf) {
return unserialize_OpenMenuPacket_Generic(buf);
}

void serialize_OpenMenuPacket_Generic(OpenMenuPacket value, ByteBuf acc) {
serialize_OpenMenuPacket_Concretic(value, acc);
}

OpenMenuPacket unserialize_OpenMenuPacket_Generic(ByteBuf buf) {
return unserialize_OpenMenuPacket_Concretic(buf);
}

/**
 * OpenMenuPacket carries no fields, so nothing is written and acc is left unchanged.
 */
@SuppressWarnings("not")
void serialize_OpenMenuPacket_Concretic(OpenMenuPacket value, ByteBuf acc) {
}

@SuppressWarnings("not")
OpenMenuPacket unserialize_OpenMenuPacket_Concretic(ByteBuf buf) {
// Reads no bytes, matching the empty write, so both sides stay in step and a zero-length body
// yields a fresh packet.
OpenMenuPacket value = new OpenMenuPacket();
return value;
}
}
