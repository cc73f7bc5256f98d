/*
 * Client-side startup that builds on the shared proxy's pre-init. It loads the donate config from
 * MetaDonate.json in the shared config directory, maps GUI keys to screen classes, and queues the
 * mod's textures directory for preloading. It also registers the key-binding and booster event
 * listeners, while init and postInit only defer to the parent.
 */
package su.ixneren.donate.proxy;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;

import net.minecraft.util.ResourceLocation;

import su.ixneren.donate.client.boosters.BoosterClientListener;
import su.ixneren.donate.client.gui.GuiBank;
import su.ixneren.donate.client.gui.GuiMap;
import su.ixneren.donate.client.keybind.KeyBind;
import su.ixneren.donate.common.config.MetaDonateConfig;
import su.ixneren.lib.api.texture.MetaResourcePreloader;
import su.ixneren.lib.handlers.config.ConfigHandler;
import su.ixneren.lib.handlers.config.ConfigObject;
import su.ixneren.lib.handlers.gui.GuiList;
import su.ixneren.lib.utils.RegistryUtils;

public class ClientProxy extends CommonProxy {

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        // The parent pre-init runs first, so shared setup is in place before the client-only
        // config, screens and listeners are added.
        super.preInit(event);
        // The config object is assigned to a static field, so it is reachable from anywhere once
        // pre-init has run.
        MetaDonateConfig.CONFIG_META_DONATE = new ConfigObject(new File(ConfigHandler.configDir, "MetaDonate.json"),
            new MetaDonateConfig(),
            false
        );

        // GuiList maps each string key to the screen class, so any lookup must use exactly "bank"
        // or "map".
        GuiList.put("bank",     GuiBank.class);
        GuiList.put("map",      GuiMap.class);

        MetaResourcePreloader.addDirectory(new ResourceLocation("metadonate", "textures"));

        RegistryUtils.registerEventHandler(new KeyBind());
        RegistryUtils.registerEventHandler(new BoosterClientListener());
    }

    @Override
    public void init(FMLInitializationEvent event) {
        super.init(event);
    }

    @Override
    public void postInit(FMLPostInitializationEvent event) {
        super.postInit(event);
    }
}
