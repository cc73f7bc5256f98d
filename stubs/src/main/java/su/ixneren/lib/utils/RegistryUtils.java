// Replacement for the author's metalib library, written from the mod's calls: event handler registration.
package su.ixneren.lib.utils;

import cpw.mods.fml.common.FMLCommonHandler;

import net.minecraftforge.common.MinecraftForge;

public final class RegistryUtils {

    private RegistryUtils() {
    }

    /** Registers the handler on both the FML bus and the Forge bus. */
    public static void registerEventHandler(Object handler) {
        FMLCommonHandler.instance().bus().register(handler);
        MinecraftForge.EVENT_BUS.register(handler);
    }
}
