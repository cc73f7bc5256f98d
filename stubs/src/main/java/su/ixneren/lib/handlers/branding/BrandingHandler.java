// Replacement for the author's metalib library, written from the mod's calls: which server this is.
package su.ixneren.lib.handlers.branding;

import lombok.AllArgsConstructor;
import lombok.Getter;

import su.ixneren.lib.handlers.config.ConfigMetaLib;

public final class BrandingHandler {

    private BrandingHandler() {
    }

    /** The server's project from metalib's settings; null before they are loaded. */
    public static Project getProject() {
        if (ConfigMetaLib.instance == null) {
            return null;
        }
        ConfigMetaLib.Values values = ConfigMetaLib.instance.getData();
        return new Project(values.serverId, values.linkVote);
    }

    @Getter
    @AllArgsConstructor
    public static class Project {
        private final String serverId;
        private final String linkVote;
    }
}
