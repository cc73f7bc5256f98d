// Stand-in for Forge 1.7.10's Configuration (host program, not rebuilt): a .cfg file in the Forge text format
// (categories with comments, "S:name=value" / "I:name=value" entries), read and written.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class Configuration {

    private static final String COMMENT_SEPARATOR = "#".repeat(106);
    private static final String CATEGORY_SEPARATOR = "#" + "-".repeat(104) + "#";
    private static final Pattern PLAIN_NAME = Pattern.compile("[A-Za-z0-9._-]+");

    private static final class Property {

        private final char type;
        private String value;
        private String comment;

        private Property(char type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    private static final class Category {

        private final Map<String, Property> properties = new TreeMap<>();
        private String comment;
    }

    private final File file;
    private final Map<String, Category> categories = new TreeMap<>();

    public Configuration(File file) {
        this.file = file;
        load();
    }

    /** Reads the file if it exists; entries read keep their values, the get calls add what is missing. */
    public void load() {
        // Forge creates a missing file and its folders while loading; this stub creates nothing
        // until save is called.
        if (!file.exists()) {
            return;
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + file, e);
        }
        Category category = null;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.endsWith("{")) {
                // Forge nests a category opened inside another under its parent; here it starts a
                // new top-level category, and its closing brace stops entries being read until the
                // next opening line, so any parent entries after it are lost.
                category = category(unquote(line.substring(0, line.length() - 1).trim()));
            } else if (line.equals("}")) {
                category = null;
            } else if (category != null && line.length() > 2 && line.charAt(1) == ':' && line.contains("=")) {
                int equals = line.indexOf('=');
                String name = unquote(line.substring(2, equals).trim());
                category.properties.computeIfAbsent(name, key -> new Property(line.charAt(0), "")).value =
                    line.substring(equals + 1);
            }
        }
    }

    public void save() {
        StringBuilder text = new StringBuilder("# Configuration file\n\n");
        categories.forEach((name, category) -> {
            if (category.comment != null) {
                text.append(COMMENT_SEPARATOR).append('\n').append("# ").append(name).append('\n')
                    .append(CATEGORY_SEPARATOR).append('\n');
                commentLines(text, "", category.comment);
                text.append(COMMENT_SEPARATOR).append("\n\n");
            }
            text.append(quote(name)).append(" {\n");
            boolean first = true;
            for (Map.Entry<String, Property> entry : category.properties.entrySet()) {
                Property property = entry.getValue();
                if (property.comment != null) {
                    if (!first) {
                        text.append('\n');
                    }
                    commentLines(text, "    ", property.comment);
                }
                text.append("    ").append(property.type).append(':').append(quote(entry.getKey())).append('=')
                    .append(property.value).append('\n');
                first = false;
            }
            text.append("}\n\n\n");
        });
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                Files.createDirectories(parent.toPath());
            }
            Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write " + file, e);
        }
    }

    public void addCustomCategoryComment(String category, String comment) {
        category(category).comment = comment;
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        Property property = property(category, name, 'S', defaultValue);
        property.comment = comment + " [default: " + defaultValue + "]";
        return property.value;
    }

    /** The value clamped to min..max; the default when it is not a number. */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property property = property(category, name, 'I', Integer.toString(defaultValue));
        property.comment = comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]";
        int value;
        try {
            value = Integer.parseInt(property.value.trim());
        } catch (NumberFormatException e) {
            value = defaultValue;
        }
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private Category category(String name) {
        return categories.computeIfAbsent(name.toLowerCase(Locale.ENGLISH), key -> new Category());
    }

    private Property property(String category, String name, char type, String defaultValue) {
        return category(category).properties.computeIfAbsent(name, key -> new Property(type, defaultValue));
    }

    private static void commentLines(StringBuilder text, String indent, String comment) {
        for (String line : comment.split("\n")) {
            text.append(indent).append("# ").append(line).append('\n');
        }
    }

    private static String quote(String name) {
        return PLAIN_NAME.matcher(name).matches() ? name : "\"" + name + "\"";
    }

    private static String unquote(String name) {
        return name.length() > 1 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
    }
}
