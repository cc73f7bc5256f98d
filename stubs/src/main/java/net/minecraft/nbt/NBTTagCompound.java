// Stand-in for Minecraft 1.7.10's NBTTagCompound (host program, not rebuilt): named tags, "{a:1,b:"x",}" in text form.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

    /**
     * Entries are kept in insertion order here, so toString writes keys in the order they were
     * set; vanilla 1.7.10 stores them in a HashMap, where the order of keys in the text form is
     * not fixed.
     */
    private final Map<String, NBTBase> tagMap = new LinkedHashMap<>();

    public void setTag(String key, NBTBase tag) {
        tagMap.put(key, tag);
    }

    public void setByte(String key, byte value) {
        tagMap.put(key, new NBTTagByte(value));
    }

    public void setShort(String key, short value) {
        tagMap.put(key, new NBTTagShort(value));
    }

    public void setInteger(String key, int value) {
        tagMap.put(key, new NBTTagInt(value));
    }

    public void setString(String key, String value) {
        tagMap.put(key, new NBTTagString(value));
    }

    /** Type 99 means any number tag, as in vanilla. */
    public boolean hasKey(String key, int type) {
        NBTBase tag = tagMap.get(key);
        return tag != null && (tag.getId() == type || type == 99 && tag instanceof NBTPrimitive);
    }

    public byte getByte(String key) {
        return tagMap.get(key) instanceof NBTPrimitive primitive ? primitive.getByte() : 0;
    }

    public short getShort(String key) {
        return tagMap.get(key) instanceof NBTPrimitive primitive ? primitive.getShort() : 0;
    }

    public String getString(String key) {
        return tagMap.get(key) instanceof NBTTagString string ? string.data : "";
    }

    public int getInteger(String key) {
        return tagMap.get(key) instanceof NBTPrimitive primitive ? primitive.getInt() : 0;
    }

    /** The list under the key when its elements have the given type (an empty list otherwise). */
    public NBTTagList getTagList(String key, int type) {
        return tagMap.get(key) instanceof NBTTagList list && (list.tagCount() == 0 || list.tagType == type)
            ? list : new NBTTagList();
    }

    public NBTTagCompound getCompoundTag(String key) {
        return tagMap.get(key) instanceof NBTTagCompound compound ? compound : new NBTTagCompound();
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public NBTBase copy() {
        NBTTagCompound copy = new NBTTagCompound();
        tagMap.forEach((key, tag) -> copy.setTag(key, tag.copy()));
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        tagMap.forEach((key, tag) -> text.append(key).append(':').append(tag).append(','));
        return text.append('}').toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound compound && tagMap.equals(compound.tagMap);
    }

    @Override
    public int hashCode() {
        return tagMap.hashCode();
    }
}
