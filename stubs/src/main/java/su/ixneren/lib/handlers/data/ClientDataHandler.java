// Replacement for the author's metalib library, written from the mod's calls: synced values the client screens read.
// Client and server share one process, so the values are read straight from the server's data file: the client
// player's skill levels, and the shared "values" map.
package su.ixneren.lib.handlers.data;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.minecraft.client.Minecraft;

import su.ixneren.lib.handlers.skill.EnumSkill;
import su.ixneren.lib.handlers.skill.SkillHandler;
import su.ixneren.lib.handlers.storage.PlayerDataStorage;

public final class ClientDataHandler {

    private ClientDataHandler() {
    }

    /** Null when there is no value with this id. */
    public static ClientData getData(String id) {
        for (EnumSkill skill : EnumSkill.values()) {
            if (skill.getLevelDataValueId().equals(id)) {
                String player = Minecraft.getMinecraft().thePlayer.getCommandSenderName();
                return new ClientData(String.valueOf(SkillHandler.getLevel(player, skill)));
            }
        }
        String info = PlayerDataStorage.getValues().get(id);
        return info == null ? null : new ClientData(info);
    }

    /** The value's text, "" when there is none. */
    public static String getDataValue(String id) {
        ClientData data = getData(id);
        return data == null ? "" : data.getInfo();
    }

    /** The value as a number, 0 when there is none or it is not a number. */
    public static int getIntDataValue(String id) {
        try {
            return Integer.parseInt(getDataValue(id).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Getter
    @AllArgsConstructor
    public static class ClientData {
        private final String info;
    }
}
