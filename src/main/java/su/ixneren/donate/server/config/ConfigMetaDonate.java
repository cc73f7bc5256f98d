/*
 * Loads the mod's database and case-broadcast settings from <name>.cfg in the Forge configuration
 * directory and exposes them through getters on a static instance. The constructor loads the file,
 * reads the configured keys using each field's current value as the default, and writes the file
 * back. Only then does it publish itself as the instance, so getInstance returns null until one
 * has been constructed. A later construction replaces the instance.
 */
package su.ixneren.donate.server.config;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.util.Arrays;

import net.minecraftforge.common.config.Configuration;

import su.ixneren.lib.utils.EnumMetaRarity;

public class ConfigMetaDonate extends Configuration {

    private static final String DATABASE_CATEGORY = "Database Config";
    private static final String CASES_CATEGORY = "Cases Config";

    private static ConfigMetaDonate instance;

    /**
     * Field initial values act as the defaults written to the file when a key is missing.
     */
    private String databaseUrl = "mongodb://localhost:27017/";
    private String databaseName = "oneblock";
    private String databasePassword = "";
    private int databaseTimeout = 2000;

    private EnumMetaRarity casesMinimumRarity = EnumMetaRarity.MYTHIC;
    private String casesBroadcastMessage = "§7[§eКейсы§7] §eИгрок §a%d§e открыл %d%d §7и получил §%d%d§7!";
    /**
     * The two raw JSON chat templates are not read from the file. Their %player%,
     * %case_display_name%, %reward_display_name% and %case_id% tokens are not replaced here.
     */
    private String casesBroadcastRawMessageOne = "[\"\",{\"text\":\"[\",\"color\":\"gray\"},{\"text\":\"\\u041a\\u0435\\u0439\\u0441\\u044b\",\"color\":\"gold\"},{\"text\":\"]\",\"color\":\"gray\"},{\"text\":\" \\u0418\\u0433\\u0440\\u043e\\u043a\",\"color\":\"yellow\"},{\"text\":\" %player%\",\"color\":\"green\"},{\"text\":\" \\u043e\\u0442\\u043a\\u0440\\u044b\\u043b\",\"color\":\"yellow\"},{\"text\":\" %case_display_name% \"},{\"text\":\"\\u0438 \\u043f\\u043e\\u043b\\u0443\\u0447\\u0438\\u043b\",\"color\":\"yellow\"}]";
    private String casesBroadcastRawMessageTwo = "[\"\",{\"text\":\" %reward_display_name%\"},{\"text\":\"! \",\"color\":\"yellow\"},{\"text\":\"[\\u041e\\u0442\\u043a\\u0440\\u044b\\u0442\\u044c \\u043a\\u0435\\u0439\\u0441]\",\"color\":\"light_purple\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/caseview %case_id%\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"\\u041d\\u0430\\u0436\\u043c\\u0438, \\u0447\\u0442\\u043e\\u0431\\u044b \\u043f\\u043e\\u0441\\u043c\\u043e\\u0442\\u0440\\u0435\\u0442\\u044c \\u0441\\u043e\\u0434\\u0435\\u0440\\u0436\\u0438\\u043c\\u043e\\u0435 \\u043a\\u0435\\u0439\\u0441\\u0430\"}}]";


    public ConfigMetaDonate(FMLPreInitializationEvent event, String name) {
        super(new File(event.getModConfigurationDirectory(), name + ".cfg"));
        load();
        loadValues();
        instance = this;
    }

    public void loadValues() {
        // Each getString or getInt call reads its key, or adds it with the current field value and
        // the given description if absent, so the later save persists new keys.
        this.addCustomCategoryComment(DATABASE_CATEGORY, "Настройки базы данных");
        this.databaseUrl = getString("databaseUrl", DATABASE_CATEGORY, this.databaseUrl, "Ссылка на базу данных");
        this.databaseName = getString("databaseName", DATABASE_CATEGORY, this.databaseName, "Название базы данных");
        this.databasePassword = getString("databasePassword", DATABASE_CATEGORY, this.databasePassword, "Пароль от базы данных");
        // The allowed range is 0 to Integer.MAX_VALUE.
        this.databaseTimeout = getInt("databaseTimeout", DATABASE_CATEGORY, this.databaseTimeout, 0, Integer.MAX_VALUE, "Сколько времени ожидать ответа от базы на запрос");

        // The rarity is stored by its id. An id that matches no EnumMetaRarity keeps the current
        // value, which is MYTHIC unless loadValues has already run with another valid id.
        String rarityId = getString("casesMinimumRarity", CASES_CATEGORY, this.casesMinimumRarity.getId(), "Минимальная редкость, с которой будет сделан анаонс когда игрок выбил предмет");
        this.casesMinimumRarity = Arrays.stream(EnumMetaRarity.values()).filter(e -> e.getId().equals(rarityId)).findFirst().orElse(this.casesMinimumRarity);

        this.casesBroadcastMessage = getString("casesBroadcastMessage", CASES_CATEGORY, this.casesBroadcastMessage, "Сообщения которое будет выводиться всем игрокам когда кто-то выбил редкий предмет [Имя игрока, Цвет кейса, Название кейса, Цвет редкости, Название предмета]");

        // Saving writes the keys added above back to the file, so they appear there with their
        // defaults.
        this.save();
    }


    public static ConfigMetaDonate getInstance() {
        return instance;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getDatabasePassword() {
        return databasePassword;
    }

    public int getDatabaseTimeout() {
        return databaseTimeout;
    }

    public EnumMetaRarity getCasesMinimumRarity() {
        return casesMinimumRarity;
    }

    public String getCasesBroadcastMessage() {
        return casesBroadcastMessage;
    }

    public String getCasesBroadcastRawMessageOne() {
        return casesBroadcastRawMessageOne;
    }

    public String getCasesBroadcastRawMessageTwo() {
        return casesBroadcastRawMessageTwo;
    }
}
