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
    List<IVariable> variables;
    List<String> lockedLocations;

    /**
     * Both lists are replaced with new empty lists right before sending, so values assigned
     * earlier never reach the client.
     */
    public void sendToPlayer(EntityPlayerMP entityPlayerMP) {
        variables = new ArrayList<>();
        lockedLocations = new ArrayList<>();

        Network.getNetwork().sendToPlayer(this, entityPlayerMP);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft mc) {
        // Runs on the client and opens the map screen with the received lists.
        Minecraft.func_71410_x().func_147108_a(new GuiMap(variables, lockedLocations));
    }
}
