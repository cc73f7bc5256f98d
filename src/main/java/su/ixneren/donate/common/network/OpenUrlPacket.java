package su.ixneren.donate.common.network;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.client.Minecraft;

import org.lwjgl.Sys;

/**
 * Server tells the client to open a URL in the player's own browser.
 */
@Data
@AllArgsConstructor
@ElegantPacket
public final class OpenUrlPacket implements ServerToClientPacket {
    private final String url;

    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        Sys.openURL(url);
    }
}
