// Replacement for the author's metalib library, written from the mod's calls: operators (asked of the host) and
// permission groups granted for a time, kept in the data file.
package su.ixneren.lib.handlers.injection;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import su.ixneren.lib.handlers.storage.PlayerDataStorage;

import java.util.Date;

public final class PermissionHandler {

    private PermissionHandler() {
    }

    public static boolean isOp(EntityPlayerMP player) {
        return MinecraftServer.getServer().getConfigurationManager().func_152596_g(player.getGameProfile());
    }

    /** Grants the group for the given time; a group still held is extended from its current end. */
    public static void addGroup(String playerName, String group, long durationMillis) {
        PlayerDataStorage.PlayerRecord record = PlayerDataStorage.getOrCreate(playerName);
        long from = Math.max(System.currentTimeMillis(), record.groups.getOrDefault(group, 0L));
        record.groups.put(group, from + durationMillis);
        PlayerDataStorage.save();
        System.out.println("[metalib] " + playerName + ": группа " + group + " до " + new Date(from + durationMillis));
    }
}
