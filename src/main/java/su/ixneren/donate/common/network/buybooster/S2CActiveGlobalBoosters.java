package su.ixneren.donate.common.network.buybooster;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.util.List;

import lombok.Data;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.boosters.BoosterClientListener;
import su.ixneren.donate.common.data.boosters.DonateBooster;

/**
 * The global boosters running on the server, with their buyers; they replace the ones the HUD
 * shows.
 */
@Data
@ElegantPacket
public final class S2CActiveGlobalBoosters implements ServerToClientPacket {

    private final List<DonateBooster> boosters;

    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        BoosterClientListener.boosters = boosters;
    }
}
