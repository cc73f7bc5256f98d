// Stand-in for Forge 1.7.10's MinecraftForge (host program, not rebuilt): the Forge event bus.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {

    /** Not final here: the launcher replaces it at stop, so a second start gets an empty bus. */
    public static EventBus EVENT_BUS = new EventBus();
}
