// Replacement for the ElegantNetworking library, written from the mod's calls: a packet sent by the server to clients.
package hohserg.elegant.networking.api;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.impl.Network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public interface ServerToClientPacket extends IByteBufSerializable {

    @SideOnly(Side.CLIENT)
    void onReceive(Minecraft minecraft);

    default void sendToPlayer(EntityPlayerMP player) {
        Network.getNetwork().sendToPlayer(this, player);
    }

    default void sendToClients() {
        Network.getNetwork().sendToClients(this);
    }
}
