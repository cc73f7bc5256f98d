package su.ixneren.donate.common.network.navBar;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/**
 * A navigation bar button's command, run on the server as if the player had typed it.
 */
@Data
@AllArgsConstructor
@ElegantPacket
public final class C2SUseCommand implements ClientToServerPacket {
    private final String command;

    @Override
    public void onReceive(EntityPlayerMP player) {
        MinecraftServer.getServer().getCommandManager().executeCommand(player, command);
    }
}
