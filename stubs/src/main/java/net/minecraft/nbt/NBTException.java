// Stand-in for Minecraft 1.7.10's NBTException (host program, not rebuilt): bad NBT text.
package net.minecraft.nbt;

public class NBTException extends Exception {

    public NBTException(String message) {
        super(message);
    }
}
