// Stand-in for Minecraft 1.7.10's NBTTagShort (host program, not rebuilt): a short tag.
package net.minecraft.nbt;

public class NBTTagShort extends NBTBase.NBTPrimitive {

    public NBTTagShort(short value) {
        super(value, "s");
    }

    @Override
    public byte getId() {
        return 2;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagShort(value.shortValue());
    }
}
