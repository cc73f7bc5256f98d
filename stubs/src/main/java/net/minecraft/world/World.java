// Stand-in for Minecraft 1.7.10's World (host program, not rebuilt): only the members this mod calls.
package net.minecraft.world;

import java.util.Random;

public class World {

    public final boolean isRemote;
    public Random rand = new Random();

    public World(boolean isRemote) {
        this.isRemote = isRemote;
    }
}
