// Replacement for the ElegantNetworking library, written from the mod's calls: a packet sent by the client to the server.
package hohserg.elegant.networking.api;

import hohserg.elegant.networking.impl.Network;

import net.minecraft.entity.player.EntityPlayerMP;

public interface ClientToServerPacket extends IByteBufSerializable {

    void onReceive(EntityPlayerMP player);

    default void sendToServer() {
        Network.getNetwork().sendToServer(this);
    }
}
