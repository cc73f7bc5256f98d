/*
 * Client-to-server packet that carries a skill id and an index. On the server, its handler runs
 * its body through Invoke.server.
 */
package su.ixneren.donate.common.network.buyskill;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

@ElegantPacket
public class ModalBuySkillPacketC2S implements ClientToServerPacket {

    String skillId;
    int index;

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        Invoke.server(() -> {
        });
    }
}
