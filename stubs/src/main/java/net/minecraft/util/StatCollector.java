// Stand-in for Minecraft 1.7.10's StatCollector (host program, not rebuilt): translations from the classpath's
// assets/<domain>/lang/en_US.lang, overridden by ru_RU.lang (the game runs in Russian); a missing key stays as is.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class StatCollector {

    private static final Pattern NUMERIC_FORMAT = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
    private static final Pattern LANG_DIRECTORY = Pattern.compile("assets/([^/]+)/lang/.*");

    private static Map<String, String> translations;

    public static String translateToLocal(String key) {
        return translations().getOrDefault(key, key);
    }

    public static String translateToLocalFormatted(String key, Object... args) {
        String text = translateToLocal(key);
        try {
            return String.format(text, args);
        } catch (java.util.IllegalFormatException e) {
            return "Format error: " + text;
        }
    }

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            Map<String, String> loaded = new HashMap<>();
            ClassLoader loader = StatCollector.class.getClassLoader();
            // On a dedicated server vanilla reads only en_US files; here ru_RU is read second, so
            // its entries replace en_US ones with the same key.
            for (String language : new String[] {"en_US", "ru_RU"}) {
                for (String domain : domains(loader)) {
                    for (URL file : list(loader, "assets/" + domain + "/lang/" + language + ".lang")) {
                        read(file, loaded);
                    }
                }
            }
            translations = loaded;
        }
        return translations;
    }

    private static Set<String> domains(ClassLoader loader) {
        Set<String> domains = new TreeSet<>();
        for (URL root : list(loader, "assets")) {
            try {
                if (root.getProtocol().equals("jar")) {
                    ((JarURLConnection) root.openConnection()).getJarFile().stream()
                        .map(entry -> LANG_DIRECTORY.matcher(entry.getName()))
                        .filter(Matcher::matches).forEach(match -> domains.add(match.group(1)));
                } else if (root.getProtocol().equals("file")) {
                    try (Stream<Path> children = Files.list(Path.of(root.toURI()))) {
                        children.forEach(child -> domains.add(child.getFileName().toString()));
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot list " + root, e);
            }
        }
        return domains;
    }

    private static Iterable<URL> list(ClassLoader loader, String name) {
        try {
            return Collections.list(loader.getResources(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void read(URL file, Map<String, String> into) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.openStream(), StandardCharsets.UTF_8))) {
            reader.lines().filter(line -> !line.startsWith("#") && line.contains("=")).forEach(line -> {
                String[] parts = line.split("=", 2);
                into.put(parts[0], NUMERIC_FORMAT.matcher(parts[1]).replaceAll("%$1s"));
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
