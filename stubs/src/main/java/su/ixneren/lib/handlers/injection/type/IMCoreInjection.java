// Replacement for the author's metalib library, written from the mod's calls: player lookup by nick.
package su.ixneren.lib.handlers.injection.type;

import java.util.UUID;
import java.util.function.Consumer;

public interface IMCoreInjection {

    /** Calls onFound with the UUID of the player who joined under this nick, or onNotFound when none did. */
    void getPlayerUUID(String nick, Consumer<UUID> onFound, Runnable onNotFound);
}
