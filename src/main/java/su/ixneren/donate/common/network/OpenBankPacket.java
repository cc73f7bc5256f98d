/*
 * Server-to-client packet with no fields; on the client it opens the screen registered as "bank"
 * in GuiList, passing along whichever screen is open at that moment.
 */
package su.ixneren.donate.common.network;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.NoArgsConstructor;

import net.minecraft.client.Minecraft;

import su.ixneren.lib.handlers.gui.GuiList;

@ElegantPacket
@NoArgsConstructor
public class OpenBankPacket implements ServerToClientPacket {
    @Override
    @SideOnly(Side.CLIENT)
    public void onReceive(Minecraft minecraft) {
        Minecraft.getMinecraft().displayGuiScreen(GuiList.get("bank", Minecraft.getMinecraft().currentScreen));
    }
}
