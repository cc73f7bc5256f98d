// Replacement for the author's metalib library, written from the mod's calls: players' skill levels, kept in the data
// file.
package su.ixneren.lib.handlers.skill;

import su.ixneren.lib.handlers.storage.PlayerDataStorage;

public final class SkillHandler {

    private SkillHandler() {
    }

    public static int getLevel(String playerName, EnumSkill skill) {
        PlayerDataStorage.SkillRecord record = find(playerName, skill);
        return record == null ? 0 : record.level;
    }

    private static PlayerDataStorage.SkillRecord find(String playerName, EnumSkill skill) {
        PlayerDataStorage.PlayerRecord record = PlayerDataStorage.find(playerName);
        return record == null ? null : record.skills.get(skill.getId());
    }
}
