package su.ixneren.donate.common.config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.Data;

import su.ixneren.donate.common.data.map.MapLocationData;
import su.ixneren.lib.handlers.config.ConfigHandler;
import su.ixneren.lib.handlers.config.ConfigObject;

/**
 * The interactive map, read from Map.json: its size in design units and its locations. The file is
 * written with these defaults when it is missing: two open locations and two that need a skill level.
 */
@Data
public class ConfigMap {

    public static ConfigObject<ConfigMap> CONFIG_MAP;

    public int mapWidth = 3840;
    public int mapHeight = 2160;
    public List<MapLocationData> locations = new ArrayList<>(Arrays.asList(
        new MapLocationData("spawn", 700, 250, 300, 300, 0, 0, 700, 550, 300, 130, 90, "",
            "metadonate:textures/gui/map/spawn.png", "metadonate:textures/gui/map/spawn_locked.png",
            "metadonate:textures/gui/map/info.png", "minecraft:nether_star", "minecraft:stone",
            false, "", 0, "spawn", "§aСпавн",
            Arrays.asList("§7Главная площадь сервера"), Collections.emptyList()),
        new MapLocationData("boss", 1300, 150, 300, 300, 0, 0, 1300, 450, 300, 130, 90, "%boss_timer%",
            "metadonate:textures/gui/map/boss.png", "metadonate:textures/gui/map/boss_locked.png",
            "metadonate:textures/gui/map/info.png", "minecraft:diamond_sword", "minecraft:stone",
            false, "", 0, "warp boss", "§cЛогово босса",
            Arrays.asList("%boss_timer%"), Collections.emptyList()),
        new MapLocationData("gemworld", 1900, 300, 300, 300, 0, 0, 1900, 600, 300, 130, 90, "%gemworld%",
            "metadonate:textures/gui/map/gemworld.png", "metadonate:textures/gui/map/gemworld_locked.png",
            "metadonate:textures/gui/map/info.png", "minecraft:emerald", "minecraft:stone",
            true, "mining", 10, "warp gemworld", "§bМир самоцветов",
            Arrays.asList("§7Сейчас: %gemworld%"), Arrays.asList("§7Нужен навык §bДобыча§7 10 уровня")),
        new MapLocationData("dungeon", 1100, 650, 300, 300, 0, 0, 1100, 950, 300, 130, 90,
            "§eЭтажи: %unlocked_dungeon_floors%/5",
            "metadonate:textures/gui/map/dungeon.png", "metadonate:textures/gui/map/dungeon_locked.png",
            "metadonate:textures/gui/map/info.png", "minecraft:golden_apple", "minecraft:stone",
            true, "attack", 10, "warp dungeon", "§6Подземелье",
            Arrays.asList("§7Открыто этажей: %unlocked_dungeon_floors% из 5"),
            Arrays.asList("§7Нужен навык §cАтака§7 10 уровня"))
    ));
    /**
     * When this copy was read; every (re)load builds a new one.
     */
    private final transient long loadTime = System.currentTimeMillis();

    /**
     * True when Map.json changed on disk after it was read, so the map screen reloads the configs.
     */
    public static boolean needUpdateGui() {
        return new File(ConfigHandler.configDir, "Map.json").lastModified() > CONFIG_MAP.getData().loadTime;
    }
}
