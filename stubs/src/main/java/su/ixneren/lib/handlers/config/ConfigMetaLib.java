// Replacement for the author's metalib library, written from the mod's calls: metalib's own settings
// (<config>/metalib/MetaLib.json).
package su.ixneren.lib.handlers.config;

import java.io.File;

public class ConfigMetaLib extends ConfigObject<ConfigMetaLib.Values> {

    /** Web page of a donate group; one %s takes the group name in lower case. */
    public static String linkGroupInfo;

    public static ConfigMetaLib instance;

    public ConfigMetaLib(File file) {
        super(file, new Values(), false);
    }

    @Override
    public void load() {
        super.load();
        linkGroupInfo = getData().linkGroupInfo;
    }

    public static class Values {
        /** Names the server's own texture folder, e.g. textures/gui/map/&lt;serverId&gt;/background.png. */
        public String serverId = "default";
        public String linkVote = "https://example.org/vote";
        public String linkGroupInfo = "https://example.org/donate/%s";
    }
}
