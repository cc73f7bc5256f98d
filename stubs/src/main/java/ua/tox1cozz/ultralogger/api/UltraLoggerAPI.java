// Stand-in for UltraLogger's API (not available here): writes the purchase log line to standard output.
package ua.tox1cozz.ultralogger.api;

import net.minecraft.entity.player.EntityPlayerMP;

public class UltraLoggerAPI {

    public static void insertBuyCase(EntityPlayerMP player, String caseId) {
        System.out.println(player.getCommandSenderName() + " bought case " + caseId);
    }
}
