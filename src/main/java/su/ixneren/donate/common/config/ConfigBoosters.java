package su.ixneren.donate.common.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

import su.ixneren.donate.common.data.boosters.DonateBooster;
import su.ixneren.lib.handlers.config.ConfigObject;

/**
 * The global boosters on sale, read from Boosters.json; the file is written with these defaults
 * when it is missing.
 */
@Data
public class ConfigBoosters {

    public static ConfigObject<ConfigBoosters> CONFIG_BOOSTERS;

    public List<DonateBooster> boosters = new ArrayList<>(Arrays.asList(
        new DonateBooster("exp", "бустер опыта x2", "§a", "metadonate:textures/gui/boosters/exp.png", "§7Опыт x2 для всех игроков", 3600, 100, "RUB"),
        new DonateBooster("drop", "бустер дропа x2", "§6", "metadonate:textures/gui/boosters/drop.png", "§7Дроп с мобов x2 для всех игроков", 3600, 150, "RUB"),
        new DonateBooster("gold", "бустер золота x2", "§e", "metadonate:textures/gui/boosters/gold.png", "§7Золото x2 для всех игроков", 1800, 500, "GOLD")
    ));
}
