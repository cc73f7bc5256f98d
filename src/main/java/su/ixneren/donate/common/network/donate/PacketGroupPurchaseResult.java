/*
 * On the client, the success flag, the group data and the server's message are shown in a
 * ModalPaneDonateResult, which is set as the modal pane of the current screen.
 */
package su.ixneren.donate.common.network.donate;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.Value;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.gui.donate.panes.ModalPaneDonateResult;
import su.ixneren.donate.common.data.donate.DonateGroupData;
import su.ixneren.lib.api.gui.GuiScreenMeta;

/**
 * Server answer to a group purchase; the result pane opens over the screen the player bought from.
 */
@Value
@ElegantPacket
public class PacketGroupPurchaseResult implements ServerToClientPacket {

	boolean success;

	DonateGroupData donateGroupData;

	String message;

	@SideOnly(Side.CLIENT)
	@Override
	public void onReceive(Minecraft minecraft) {
		// If the player has closed the GUI or moved to a screen of another kind, the result is
		// dropped without any notice.
		if (minecraft.currentScreen instanceof GuiScreenMeta) {
			GuiScreenMeta screen = (GuiScreenMeta) minecraft.currentScreen;
			screen.setCurrentModalPane(new ModalPaneDonateResult(screen, success, donateGroupData, message));
		}
	}

}
