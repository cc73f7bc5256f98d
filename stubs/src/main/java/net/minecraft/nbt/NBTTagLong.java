// Stand-in for Minecraft 1.7.10's NBTTagLong (host program, not rebuilt): a long tag.
package net.minecraft.nbt;

public class NBTTagLong extends NBTBase.NBTPrimitive {

    public NBTTagLong(long value) {
        super(value, "L");
    }

    @Override
    public byte getId() {
        return 4;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagLong(value.longValue());
    }
}
