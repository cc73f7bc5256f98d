// Replacement for the author's metalib library, written from the mod's calls: a packet metalib sends to a client.
package su.ixneren.lib.handlers.network;

import io.netty.buffer.ByteBuf;

/** Implementations also need a public no-argument constructor, used on the receiving side. */
public interface MetaPacket {

    void toBytes(ByteBuf buf);

    void fromBytes(ByteBuf buf);

    /** Runs on the client that received the packet. */
    void onClientReceive();
}
