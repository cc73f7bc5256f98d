/*
 * A server-to-client packet that carries a list of donate groups and, on receipt, opens a
 * GuiDonateList built from that list. Lombok supplies the constructor and the getter that the
 * serializer uses.
 */
package su.ixneren.donate.common.network.cases;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.gui.donate.GuiDonateList;
import su.ixneren.donate.client.util.GuiUtils;
import su.ixneren.donate.common.data.donate.DonateGroupData;

@AllArgsConstructor
@Data
@ElegantPacket
public final class OpenDonateListPacket implements ServerToClientPacket {
    /**
     * Handed to the screen as received; the serializer sends it as a count followed by each group
     * in order.
     */
    private final List<DonateGroupData> donateGroupData;

    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        GuiUtils.openMetaGui(new GuiDonateList(donateGroupData));
    }
}
