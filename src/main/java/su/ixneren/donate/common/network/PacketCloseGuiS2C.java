/*
 * A server-to-client packet with no payload that closes whatever GUI screen the client has open
 * when it arrives.
 */
package su.ixneren.donate.common.network;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import net.minecraft.client.Minecraft;

@ElegantPacket
public class PacketCloseGuiS2C implements ServerToClientPacket {
    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft mc) {
        // When no screen is open the packet does nothing.
        if(mc.currentScreen != null) {
            mc.displayGuiScreen(null);
        }
    }
}
