// Stand-in for Minecraft 1.7.10's NBTTagIntArray (host program, not rebuilt): an int array tag, "[1,2,]" in text form.
package net.minecraft.nbt;

import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {

    private final int[] intArray;

    public NBTTagIntArray(int[] intArray) {
        this.intArray = intArray;
    }

    @Override
    public byte getId() {
        return 11;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagIntArray(intArray.clone());
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        for (int value : intArray) {
            text.append(value).append(',');
        }
        return text.append(']').toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagIntArray array && Arrays.equals(intArray, array.intArray);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(intArray);
    }
}
