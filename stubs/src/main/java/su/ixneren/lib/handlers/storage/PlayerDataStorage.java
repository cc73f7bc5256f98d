// Replacement for the author's metalib library, written from the mod's calls: the one data file that holds balances,
// known players, skill levels and synced values. Testers may edit it while the game is stopped.
package su.ixneren.lib.handlers.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shape of the file:
 * <pre>
 * {
 *   "players": {
 *     "Steve": {
 *       "uuid": "...",                      (written when the player first joins)
 *       "groups": {"vip": 1767225600000},   (permission groups and when each ends, epoch ms)
 *       "balances": {"RUB": 500.0, "GOLD": 0.0, "GEM": 0.0},
 *       "skills": {"attack": {"level": 12, "xp": 40}}   (xp: gathered towards the next level)
 *     }
 *   },
 *   "values": {"boss": "1767225600000", "gemworld": "..."}   (synced values the screens read)
 * }
 * </pre>
 * Names are matched ignoring case. Every change is saved at once.
 */
public final class PlayerDataStorage {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private static File file;
    private static Contents contents = new Contents();

    private PlayerDataStorage() {
    }

    /** Reads the file, or creates it empty. */
    public static void load(File dataFile) {
        file = dataFile;
        if (!dataFile.exists()) {
            contents = new Contents();
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            Contents read = GSON.fromJson(reader, Contents.class);
            contents = read == null ? new Contents() : read;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void save() {
        if (file == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(contents, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The player's record, or null when the file has none. */
    public static PlayerRecord find(String name) {
        for (Map.Entry<String, PlayerRecord> entry : contents.players.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** The player's record, added (not yet saved) when missing. */
    public static PlayerRecord getOrCreate(String name) {
        PlayerRecord record = find(name);
        if (record == null) {
            record = new PlayerRecord();
            contents.players.put(name, record);
        }
        return record;
    }

    public static Map<String, String> getValues() {
        return contents.values;
    }

    public static class Contents {
        public Map<String, PlayerRecord> players = new LinkedHashMap<>();
        public Map<String, String> values = new LinkedHashMap<>();
    }

    public static class PlayerRecord {
        public String uuid;
        public Map<String, Long> groups = new LinkedHashMap<>();
        public Map<String, Double> balances = new LinkedHashMap<>();
        public Map<String, SkillRecord> skills = new LinkedHashMap<>();
    }

    public static class SkillRecord {
        public int level;
        public int xp;
    }
}
