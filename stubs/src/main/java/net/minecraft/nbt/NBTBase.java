// Stand-in for Minecraft 1.7.10's NBTBase (host program, not rebuilt): a tag with its vanilla text form.
package net.minecraft.nbt;

import java.util.Objects;

public abstract class NBTBase {

    public abstract byte getId();

    public abstract NBTBase copy();

    /** A number tag: the value and the suffix of its text form ("1b", "2s", "3", "4L", "5.0f", "6.0d"). */
    public abstract static class NBTPrimitive extends NBTBase {

        protected final Number value;
        private final String suffix;

        protected NBTPrimitive(Number value, String suffix) {
            this.value = value;
            this.suffix = suffix;
        }

        public int getInt() {
            return value.intValue();
        }

        public short getShort() {
            return value.shortValue();
        }

        public byte getByte() {
            return value.byteValue();
        }

        @Override
        public String toString() {
            return value + suffix;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof NBTPrimitive primitive && getId() == primitive.getId() && value.equals(primitive.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(getId(), value);
        }
    }
}
