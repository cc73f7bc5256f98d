/*
 * On the client, the received booster list is handed to a new GuiBuyGlobalBooster, which
 * GuiUtils.openMetaGui then shows.
 */
package su.ixneren.donate.common.network.buybooster;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.util.List;

import lombok.Data;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.gui.boosters.global.GuiBuyGlobalBooster;
import su.ixneren.donate.client.util.GuiUtils;
import su.ixneren.donate.common.data.boosters.DonateBooster;

/**
 * The boosters on sale; the client opens the booster shop with them.
 */
@Data
@ElegantPacket
public final class S2COpenBuyGlobalBooster implements ServerToClientPacket {

    private final List<DonateBooster> boosters;

    /**
     * The handler exists only in the client build, because it touches client GUI classes.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        // The list is passed as received, with no copy or filtering here.
        GuiUtils.openMetaGui(new GuiBuyGlobalBooster(boosters));
    }
}
