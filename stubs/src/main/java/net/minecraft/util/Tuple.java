// Stand-in for Minecraft 1.7.10's Tuple (host program, not rebuilt): a raw pair.
package net.minecraft.util;

public class Tuple {

    private final Object first;
    private final Object second;

    public Tuple(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }
}
