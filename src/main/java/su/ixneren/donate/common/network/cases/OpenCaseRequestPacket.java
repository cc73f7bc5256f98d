package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

/**
 * Client request to open the case named by caseId. It is handled through Invoke.server.
 */
@AllArgsConstructor
@Data
@ElegantPacket
public final class OpenCaseRequestPacket implements ClientToServerPacket {
    private final String caseId;

    @Override
    public void onReceive(EntityPlayerMP player) {
        Invoke.server(() -> {});
    }
}
