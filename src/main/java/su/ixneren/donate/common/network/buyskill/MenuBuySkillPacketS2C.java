/*
 * Server-to-client packet that carries the data the purchase menu needs for each skill id. On
 * arrival on the client it opens GuiBuyLevel with that map. Lombok generates the all-args
 * constructor and getter that its serializer uses to build and read the packet.
 */
package su.ixneren.donate.common.network.buyskill;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.gui.buyskill.GuiBuyLevel;
import su.ixneren.donate.client.util.GuiUtils;
import su.ixneren.donate.common.BuySkillUtils;

@ToString
@EqualsAndHashCode
@AllArgsConstructor
@Getter
@ElegantPacket
public final class MenuBuySkillPacketS2C implements ServerToClientPacket {

    /**
     * Keyed by skill id. The serializer rebuilds it as a HashMap, so the entry order the server
     * had is not kept on the client.
     */
    private final Map<String, BuySkillUtils.DataForSkill> skillsToUp;

    /**
     * Client-only because it touches Minecraft and GUI classes that a dedicated server does not
     * load.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        GuiUtils.openMetaGui(new GuiBuyLevel(skillsToUp));
    }
}
