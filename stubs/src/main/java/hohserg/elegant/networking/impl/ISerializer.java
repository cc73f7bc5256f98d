// Replacement for the ElegantNetworking library, written from the mod's calls: a packet's serializer, with the helpers
// for the basic types that the mod's *Serializer classes call (its other *_Generic/*_Concretic helpers are its own).
package hohserg.elegant.networking.impl;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public interface ISerializer<P> {

    void serialize(P value, ByteBuf acc);

    P unserialize(ByteBuf buf);

    default void serialize_String_Generic(String value, ByteBuf acc) {
        ByteBufUtils.writeUTF8String(acc, value);
    }

    default String unserialize_String_Generic(ByteBuf buf) {
        return ByteBufUtils.readUTF8String(buf);
    }

    default void serialize_Int_Generic(int value, ByteBuf acc) {
        acc.writeInt(value);
    }

    default int unserialize_Int_Generic(ByteBuf buf) {
        return buf.readInt();
    }

    default void serialize_Boolean_Generic(boolean value, ByteBuf acc) {
        acc.writeBoolean(value);
    }

    default boolean unserialize_Boolean_Generic(ByteBuf buf) {
        return buf.readBoolean();
    }

    /** Most significant long, then least significant long. */
    default void serialize_UUID_Generic(UUID value, ByteBuf acc) {
        acc.writeLong(value.getMostSignificantBits());
        acc.writeLong(value.getLeastSignificantBits());
    }

    default UUID unserialize_UUID_Generic(ByteBuf buf) {
        return new UUID(buf.readLong(), buf.readLong());
    }

    /**
     * A boolean "present" (false for a null stack); then the item's registry name, the stack size, the damage, and a
     * boolean "has tag" followed by the tag's NBT text.
     */
    default void serialize_ItemStack_Generic(ItemStack value, ByteBuf acc) {
        acc.writeBoolean(value != null);
        if (value == null) {
            return;
        }
        serialize_String_Generic(Item.itemRegistry.getNameForObject(value.getItem()), acc);
        acc.writeInt(value.stackSize);
        acc.writeInt(value.getItemDamage());
        acc.writeBoolean(value.hasTagCompound());
        if (value.hasTagCompound()) {
            serialize_String_Generic(value.getTagCompound().toString(), acc);
        }
    }

    default ItemStack unserialize_ItemStack_Generic(ByteBuf buf) {
        if (!buf.readBoolean()) {
            return null;
        }
        Item item = (Item) Item.itemRegistry.getObject(unserialize_String_Generic(buf));
        ItemStack stack = new ItemStack(item, buf.readInt(), buf.readInt());
        if (buf.readBoolean()) {
            String tagText = unserialize_String_Generic(buf);
            try {
                stack.setTagCompound((NBTTagCompound) JsonToNBT.func_150315_a(tagText));
            } catch (NBTException e) {
                throw new IllegalStateException("Bad NBT text in a packet: " + tagText, e);
            }
        }
        return stack;
    }

    /** The "domain:path" text as a string. */
    default void serialize_ResourceLocation_Generic(ResourceLocation value, ByteBuf acc) {
        serialize_String_Generic(value.toString(), acc);
    }

    default ResourceLocation unserialize_ResourceLocation_Generic(ByteBuf buf) {
        return new ResourceLocation(unserialize_String_Generic(buf));
    }
}
