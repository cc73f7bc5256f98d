// Stand-in for Minecraft 1.7.10's NBTTagByte (host program, not rebuilt): a byte tag.
package net.minecraft.nbt;

public class NBTTagByte extends NBTBase.NBTPrimitive {

    public NBTTagByte(byte value) {
        super(value, "b");
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagByte(value.byteValue());
    }
}
