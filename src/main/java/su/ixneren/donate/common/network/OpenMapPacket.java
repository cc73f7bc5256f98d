/*
 * Server-to-client packet carrying a list of variables and a list of locked location strings. On
 * the client it opens GuiMap with both lists, and each variable produces its own display text
 * through its getDisplayValue.
 */
package su.ixneren.donate.common.network;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;
import hohserg.elegant.networking.impl.Network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.client.gui.GuiMap;
import su.ixneren.donate.common.data.map.variables.IVariable;

@ElegantPacket
public class OpenMapPacket implements ServerToClientPacket {

    List<IVariable> variables = new ArrayList<>();
    List<String> lockedLocations = new ArrayList<>();

    /**
     * Sends this packet, with the lists as filled (empty unless set), to the given player through
     * the networking library.
     */
    @Override
    public void sendToPlayer(EntityPlayerMP player) {
        Network.getNetwork().sendToPlayer(this, player);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onReceive(Minecraft minecraft) {
        Minecraft.getMinecraft().displayGuiScreen(new GuiMap(variables, lockedLocations));
    }
}
