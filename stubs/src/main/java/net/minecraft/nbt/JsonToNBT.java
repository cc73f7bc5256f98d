// Stand-in for Minecraft 1.7.10's JsonToNBT (host program, not rebuilt): parses the text form of a tag back.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class JsonToNBT {

    private static final Pattern BYTE = Pattern.compile("[-+]?[0-9]+[bB]");
    private static final Pattern SHORT = Pattern.compile("[-+]?[0-9]+[sS]");
    private static final Pattern INT = Pattern.compile("[-+]?[0-9]+");
    private static final Pattern LONG = Pattern.compile("[-+]?[0-9]+[lL]");
    private static final Pattern FLOAT = Pattern.compile("[-+]?[0-9]*\\.?[0-9]+[fF]");
    private static final Pattern DOUBLE = Pattern.compile("[-+]?[0-9]*\\.?[0-9]+[dD]?");

    private final String text;
    private int position;

    private JsonToNBT(String text) {
        this.text = text;
    }

    public static NBTBase func_150315_a(String text) throws NBTException {
        JsonToNBT parser = new JsonToNBT(text.trim());
        NBTBase tag = parser.readValue();
        if (parser.skipSpaces() < parser.text.length()) {
            throw new NBTException("Unexpected text after the tag at " + parser.position + ": " + text);
        }
        return tag;
    }

    private int skipSpaces() {
        while (position < text.length() && Character.isWhitespace(text.charAt(position))) {
            position++;
        }
        return position;
    }

    private char peek() throws NBTException {
        if (skipSpaces() >= text.length()) {
            throw new NBTException("Unexpected end of NBT text: " + text);
        }
        return text.charAt(position);
    }

    private void expect(char expected) throws NBTException {
        if (peek() != expected) {
            throw new NBTException("Expected '" + expected + "' at " + position + ": " + text);
        }
        position++;
    }

    private NBTBase readValue() throws NBTException {
        char first = peek();
        if (first == '{') {
            return readCompound();
        }
        if (first == '[') {
            return readList();
        }
        if (first == '"') {
            return new NBTTagString(readQuoted());
        }
        return readPlain();
    }

    private NBTTagCompound readCompound() throws NBTException {
        NBTTagCompound compound = new NBTTagCompound();
        expect('{');
        while (peek() != '}') {
            String key = peek() == '"' ? readQuoted() : readUntil(":").trim();
            expect(':');
            compound.setTag(key, readValue());
            if (peek() == ',') {
                position++;
            }
        }
        position++;
        return compound;
    }

    /** "[0:a,1:b,]" is a list; "[1,2,]" (only plain ints, no indexes) is an int array, as in vanilla. */
    private NBTBase readList() throws NBTException {
        List<NBTBase> elements = new ArrayList<>();
        boolean indexed = false;
        expect('[');
        while (peek() != ']') {
            int start = position;
            while (position < text.length() && Character.isDigit(text.charAt(position))) {
                position++;
            }
            if (position > start && position < text.length() && text.charAt(position) == ':') {
                position++;
                indexed = true;
            } else {
                position = start;
            }
            elements.add(readValue());
            if (peek() == ',') {
                position++;
            }
        }
        position++;
        if (!indexed && !elements.isEmpty() && elements.stream().allMatch(NBTTagInt.class::isInstance)) {
            return new NBTTagIntArray(elements.stream().mapToInt(tag -> ((NBTTagInt) tag).getInt()).toArray());
        }
        NBTTagList list = new NBTTagList();
        elements.forEach(list::appendTag);
        return list;
    }

    private String readQuoted() throws NBTException {
        expect('"');
        StringBuilder value = new StringBuilder();
        while (position < text.length() && text.charAt(position) != '"') {
            char next = text.charAt(position++);
            value.append(next == '\\' && position < text.length() ? text.charAt(position++) : next);
        }
        expect('"');
        return value.toString();
    }

    private String readUntil(String stops) {
        int start = position;
        while (position < text.length() && stops.indexOf(text.charAt(position)) < 0) {
            position++;
        }
        return text.substring(start, position);
    }

    private NBTBase readPlain() {
        String value = readUntil(",}]").trim();
        String number = value.length() > 1 ? value.substring(0, value.length() - 1) : value;
        try {
            if (BYTE.matcher(value).matches()) {
                return new NBTTagByte(Byte.parseByte(number));
            }
            if (SHORT.matcher(value).matches()) {
                return new NBTTagShort(Short.parseShort(number));
            }
            if (LONG.matcher(value).matches()) {
                return new NBTTagLong(Long.parseLong(number));
            }
            if (INT.matcher(value).matches()) {
                return new NBTTagInt(Integer.parseInt(value));
            }
            if (FLOAT.matcher(value).matches()) {
                return new NBTTagFloat(Float.parseFloat(number));
            }
            if (DOUBLE.matcher(value).matches()) {
                return new NBTTagDouble(Double.parseDouble(value.replaceAll("[dD]$", "")));
            }
        } catch (NumberFormatException e) {
            return new NBTTagString(value);
        }
        if (value.equals("true") || value.equals("false")) {
            return new NBTTagByte((byte) (value.equals("true") ? 1 : 0));
        }
        return new NBTTagString(value);
    }
}
