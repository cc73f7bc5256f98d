package su.ixneren.donate;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLConstructionEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.launchwrapper.Launch;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import ru.justagod.cutter.invoke.Invoke;

import su.ixneren.donate.proxy.CommonProxy;

@Mod(modid = Reference.MOD_ID, version = Reference.VERSION, name = Reference.NAME, dependencies = Reference.DEPENDENCIES)
public class MetaDonate {

    private final Logger logger = LogManager.getLogger(Reference.NAME);

    /**
     * Filled in by FML with the loaded mod object. getInstance returns null before that.
     */
    @Mod.Instance(Reference.MOD_ID)
    public static MetaDonate instance;

    /**
     * On the client this is ClientProxy and on a dedicated server it is ServerProxy, both created
     * by FML from the names in Reference.
     */
    @SidedProxy(
        clientSide = Reference.CLIENT_PROXY_LOCATION,
        serverSide = Reference.COMMON_PROXY_LOCATION)
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void construct(FMLConstructionEvent event) {
        // Runs at construction so that classes under "com.mongodb." loaded from here on skip the
        // launch class transformers; classes already loaded before this call are not affected.
        Launch.classLoader.addTransformerExclusion("com.mongodb.");
        Invoke.server(() -> {});
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Each lifecycle phase is handed on to the side-specific proxy, so side-only setup stays
        // out of this class.
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
        Invoke.server(() -> {});
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit(event);
    }

    public Logger getLogger() {
        return logger;
    }

    public static MetaDonate getInstance() {
        return instance;
    }
}
