// Replacement for the author's metalib library, written from the mod's calls: players' skill levels and experience,
// kept in the data file. The library's own experience curve is not at hand; this one is a plain rule written from the
// skill page: a player holds a level and the experience gathered towards the next one, going from level L to L + 1
// takes 100 * (L + 1) experience, and added experience raises the level as many times as it covers.
package su.ixneren.lib.handlers.skill;

import su.ixneren.lib.handlers.storage.PlayerDataStorage;

public final class SkillHandler {

    private SkillHandler() {
    }

    public static int getLevel(String playerName, EnumSkill skill) {
        PlayerDataStorage.SkillRecord record = find(playerName, skill);
        return record == null ? 0 : record.level;
    }

    /** Experience gathered towards the next level. */
    public static int getXp(String playerName, EnumSkill skill) {
        PlayerDataStorage.SkillRecord record = find(playerName, skill);
        return record == null ? 0 : record.xp;
    }

    /** Experience that takes a player from this level to the next. */
    public static int getXpToNextLevel(int level) {
        return 100 * (level + 1);
    }

    public static void addXp(String playerName, EnumSkill skill, int xp) {
        PlayerDataStorage.SkillRecord record = PlayerDataStorage.getOrCreate(playerName).skills
            .computeIfAbsent(skill.getId(), id -> new PlayerDataStorage.SkillRecord());
        record.xp += xp;
        while (record.xp >= getXpToNextLevel(record.level)) {
            record.xp -= getXpToNextLevel(record.level);
            record.level++;
        }
        PlayerDataStorage.save();
    }

    private static PlayerDataStorage.SkillRecord find(String playerName, EnumSkill skill) {
        PlayerDataStorage.PlayerRecord record = PlayerDataStorage.find(playerName);
        return record == null ? null : record.skills.get(skill.getId());
    }
}
