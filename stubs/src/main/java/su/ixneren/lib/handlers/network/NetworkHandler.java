// Replacement for the author's metalib library, written from the mod's calls: sends metalib's own packets. Client and
// server share one process: a packet goes through its bytes to the client of this process when that client is the
// target player, and is dropped otherwise.
package su.ixneren.lib.handlers.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public class NetworkHandler {

    public static final NetworkHandler INSTANCE = new NetworkHandler();

    public void sendTo(MetaPacket packet, EntityPlayerMP player) {
        Minecraft minecraft = Minecraft.getMinecraft();
        if (minecraft == null || minecraft.thePlayer == null
            || !minecraft.thePlayer.getUniqueID().equals(player.getUniqueID())) {
            return;
        }
        ByteBuf buf = Unpooled.buffer();
        packet.toBytes(buf);
        MetaPacket received;
        try {
            received = packet.getClass().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        received.fromBytes(buf);
        received.onClientReceive();
    }
}
