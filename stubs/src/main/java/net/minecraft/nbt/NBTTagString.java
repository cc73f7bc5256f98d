// Stand-in for Minecraft 1.7.10's NBTTagString (host program, not rebuilt): a string tag, quoted in text form.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {

    final String data;

    public NBTTagString(String data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagString(data);
    }

    @Override
    public String toString() {
        return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagString string && data.equals(string.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
