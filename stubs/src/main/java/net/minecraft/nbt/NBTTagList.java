// Stand-in for Minecraft 1.7.10's NBTTagList (host program, not rebuilt): a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private final List<NBTBase> tagList = new ArrayList<>();
    byte tagType;

    /** Adds the tag; as in vanilla, a tag of another type than the first one is dropped. */
    public void appendTag(NBTBase tag) {
        if (tagList.isEmpty()) {
            tagType = tag.getId();
        } else if (tag.getId() != tagType) {
            return;
        }
        tagList.add(tag);
    }

    public int tagCount() {
        return tagList.size();
    }

    public NBTTagCompound getCompoundTagAt(int index) {
        return index >= 0 && index < tagList.size() && tagList.get(index) instanceof NBTTagCompound compound
            ? compound : new NBTTagCompound();
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public NBTBase copy() {
        NBTTagList copy = new NBTTagList();
        tagList.forEach(tag -> copy.appendTag(tag.copy()));
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < tagList.size(); i++) {
            text.append(i).append(':').append(tagList.get(i)).append(',');
        }
        return text.append(']').toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagList list && tagList.equals(list.tagList);
    }

    @Override
    public int hashCode() {
        return tagList.hashCode();
    }
}
