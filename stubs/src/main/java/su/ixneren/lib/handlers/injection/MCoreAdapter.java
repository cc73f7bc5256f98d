// Replacement for the author's metalib library, written from the mod's calls: the adapter that hands out the player
// lookup. It answers from the players recorded in the data file when they joined.
package su.ixneren.lib.handlers.injection;

import su.ixneren.lib.handlers.injection.type.IMCoreInjection;
import su.ixneren.lib.handlers.storage.PlayerDataStorage;

import java.util.UUID;

public class MCoreAdapter {

    private final IMCoreInjection injection = (nick, onFound, onNotFound) -> {
        PlayerDataStorage.PlayerRecord record = PlayerDataStorage.find(nick);
        if (record == null || record.uuid == null) {
            onNotFound.run();
        } else {
            onFound.accept(UUID.fromString(record.uuid));
        }
    };

    public IMCoreInjection getInjection() {
        return injection;
    }
}
