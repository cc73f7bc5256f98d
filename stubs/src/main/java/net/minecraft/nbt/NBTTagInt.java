// Stand-in for Minecraft 1.7.10's NBTTagInt (host program, not rebuilt): an int tag.
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase.NBTPrimitive {

    public NBTTagInt(int value) {
        super(value, "");
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagInt(value.intValue());
    }
}
