package su.ixneren.donate.common.network.cases;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.gui.cases.GuiCaseList;

@ElegantPacket
public class OpenCasesPacket implements ServerToClientPacket {

    /**
     * This handler runs only on the client. It opens the case list screen through the global
     * Minecraft instance, not through the context argument.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft context) {
        Minecraft.getMinecraft().displayGuiScreen(new GuiCaseList());
    }

}
