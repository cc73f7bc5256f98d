// Replacement for the author's metalib library, written from the mod's calls: operators (asked of the host).
package su.ixneren.lib.handlers.injection;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public final class PermissionHandler {

    private PermissionHandler() {
    }

    public static boolean isOp(EntityPlayerMP player) {
        return MinecraftServer.getServer().getConfigurationManager().func_152596_g(player.getGameProfile());
    }
}
