// Stand-in for Minecraft 1.7.10's NBTTagFloat (host program, not rebuilt): a float tag.
package net.minecraft.nbt;

public class NBTTagFloat extends NBTBase.NBTPrimitive {

    public NBTTagFloat(float value) {
        super(value, "f");
    }

    @Override
    public byte getId() {
        return 5;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagFloat(value.floatValue());
    }
}
