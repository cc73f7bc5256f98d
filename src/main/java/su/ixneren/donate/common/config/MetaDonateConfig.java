package su.ixneren.donate.common.config;

import java.util.ArrayList;
import java.util.List;

import su.ixneren.lib.handlers.config.ConfigObject;

/**
 * Client settings of the donate pages, read from MetaDonate.json: the navigation bar leaves out
 * the pages whose command is listed in disabled ("cases", "donate", "buybooster", "buylevel",
 * "bank").
 */
public class MetaDonateConfig {

    public static ConfigObject<MetaDonateConfig> CONFIG_META_DONATE;

    public List<String> disabled = new ArrayList<>();

    public static List<String> getDisabled() {
        return CONFIG_META_DONATE.getData().disabled;
    }
}
