/*
 * Lets the server force the client's pause menu open; any screen already showing is replaced, not
 * stacked.
 */
package su.ixneren.donate.common.network;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngameMenu;

/**
 * Payload-free server-to-client packet that opens the in-game menu screen on the client.
 */
@ElegantPacket
public class OpenMenuPacket implements ServerToClientPacket {
    /**
     * Forge strips this method from dedicated-server builds, since Minecraft and GuiIngameMenu
     * exist only on the client.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        // Goes through the client singleton instead of the passed instance.
        Minecraft.getMinecraft().displayGuiScreen(new GuiIngameMenu());
    }
}
