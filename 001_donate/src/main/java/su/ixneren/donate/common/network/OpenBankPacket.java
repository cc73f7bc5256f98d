package su.ixneren.donate.common.network;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import net.minecraft.client.Minecraft;

import su.ixneren.lib.handlers.gui.GuiList;

/**
 * Opens the screen registered as "bank", passing the currently open screen to GuiList.
 */
@ElegantPacket
public class OpenBankPacket implements ServerToClientPacket {

    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        Minecraft.func_71410_x().func_147108_a(
                GuiList.get("bank", Minecraft.func_71410_x().field_71462_r)
        );
    }
}
