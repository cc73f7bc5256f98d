// Replacement for the author's metalib library, written from the mod's calls: the JSON config folder and reload.
package su.ixneren.lib.handlers.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ConfigHandler {

    /** &lt;config&gt;/metalib, set in metalib's preInit. */
    public static File configDir;

    static final List<ConfigObject<?>> CONFIGS = new ArrayList<>();

    private ConfigHandler() {
    }

    /** Reloads every JSON config from disk. */
    public static void initConfigs(boolean reload) {
        for (ConfigObject<?> config : CONFIGS) {
            config.load();
        }
    }

    /** Forgets the configs of an earlier start of the host. */
    public static void reset(File directory) {
        configDir = directory;
        CONFIGS.clear();
    }
}
