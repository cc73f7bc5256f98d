// Stand-in for Minecraft 1.7.10's NBTTagDouble (host program, not rebuilt): a double tag.
package net.minecraft.nbt;

public class NBTTagDouble extends NBTBase.NBTPrimitive {

    public NBTTagDouble(double value) {
        super(value, "d");
    }

    @Override
    public byte getId() {
        return 6;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagDouble(value.doubleValue());
    }
}
