// Replacement for the author's metalib library, written from the mod's calls: one JSON config file read with Gson.
package su.ixneren.lib.handlers.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigObject<T> {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private final File file;
    private final T defaultData;
    private T data;

    /**
     * @param synced whether the server's copy is meant for clients too; client and server share one process and one
     *               file here, so it changes nothing
     */
    public ConfigObject(File file, T defaultData, boolean synced) {
        this.file = file;
        this.defaultData = defaultData;
        ConfigHandler.CONFIGS.add(this);
        load();
    }

    /** Reads the file into the default's class, or writes the default when there is no file. */
    @SuppressWarnings("unchecked")
    public void load() {
        if (!file.exists()) {
            data = defaultData;
            file.getParentFile().mkdirs();
            try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(defaultData, writer);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            data = (T) GSON.fromJson(reader, defaultData.getClass());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public T getData() {
        return data;
    }
}
