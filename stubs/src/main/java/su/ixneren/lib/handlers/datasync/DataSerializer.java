// Replacement for the author's metalib library, written from the mod's calls: data that is synced to clients as bytes
// and stored as NBT.
package su.ixneren.lib.handlers.datasync;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.NBTTagCompound;

public interface DataSerializer {

    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);

    /** Prepares what drawing needs, ahead of the first frame. */
    void preload();

    void writeToNBT(NBTTagCompound tag);

    void readFromNBT(NBTTagCompound tag);

    void onLoad();
}
