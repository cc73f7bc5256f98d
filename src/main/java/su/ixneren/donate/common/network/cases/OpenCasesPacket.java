/*
 * A server-to-client packet with no payload; on receipt the client opens the case list screen
 * through GuiUtils.openMetaGui.
 */
package su.ixneren.donate.common.network.cases;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.gui.cases.GuiCaseList;
import su.ixneren.donate.client.util.GuiUtils;

@ElegantPacket
public class OpenCasesPacket implements ServerToClientPacket {
    /**
     * SideOnly strips this method from dedicated servers, where Minecraft and the GUI classes do
     * not exist.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        GuiUtils.openMetaGui(new GuiCaseList());
    }
}
