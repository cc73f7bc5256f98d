// Replacement for the author's metalib library, written from the mod's calls: the client's notifications. There is no
// picture here, so a notification is printed.
package su.ixneren.lib.api.notify;

import su.ixneren.lib.utils.RegexUtils;

public final class Notifications {

    private Notifications() {
    }

    public static void show(String text) {
        System.out.println("[metalib] " + RegexUtils.stripColors(text));
    }
}
