package su.ixneren.donate.common.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import su.ixneren.donate.common.data.map.MapLocationData;
import su.ixneren.lib.handlers.config.ConfigHandler;
import su.ixneren.lib.handlers.config.ConfigObject;

/**
 * The interactive map, read from Map.json: its size in design units and its locations.
 */
@Data
public class ConfigMap {

    public static ConfigObject<ConfigMap> CONFIG_MAP;

    public int mapWidth = 3840;
    public int mapHeight = 2160;
    public List<MapLocationData> locations = new ArrayList<>();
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
