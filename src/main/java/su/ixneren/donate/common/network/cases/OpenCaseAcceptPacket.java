package su.ixneren.donate.common.network.cases;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.gui.cases.GuiCaseInfo;
import su.ixneren.donate.client.gui.cases.GuiCaseRoll;
import su.ixneren.donate.common.data.item.IDonateItem;

/**
 * Server reply to a case opening. It carries the reward, the legendary flag and a hashCode that is
 * passed on to GuiCaseRoll.
 */
@AllArgsConstructor
@Data
@ElegantPacket
public final class OpenCaseAcceptPacket implements ServerToClientPacket {
    private final IDonateItem reward;
    private final boolean legendary;
    private final int hashCode;

    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        // The roll screen is built from the GuiCaseInfo that is open. If any other screen is
        // showing, the packet is dropped.
        if(Minecraft.getMinecraft().currentScreen instanceof GuiCaseInfo) {
            Minecraft.getMinecraft().displayGuiScreen(new GuiCaseRoll((GuiCaseInfo) Minecraft.getMinecraft().currentScreen, reward, legendary, hashCode));
        }
    }
}
