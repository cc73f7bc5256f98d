/*
 * Sets up the mod's configuration and server-side data services across the loader's three
 * lifecycle phases. preInit creates four JSON-backed config objects in the shared config
 * directory, then builds ConfigMetaDonate from the event. init, inside the Invoke.server block,
 * reads the database settings from ConfigMetaDonate.getInstance() to open the Mongo provider,
 * loads cases and registers the join listener. ClientProxy extends this class and calls super
 * first in each phase.
 */
package su.ixneren.donate.proxy;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;

import ru.justagod.cutter.invoke.Invoke;

import su.ixneren.donate.MetaDonate;
import su.ixneren.donate.common.config.ConfigBoosters;
import su.ixneren.donate.common.config.ConfigCurrencyPacks;
import su.ixneren.donate.common.config.ConfigDonateGroups;
import su.ixneren.donate.common.config.ConfigMap;
import su.ixneren.donate.common.network.WebSocketClient;
import su.ixneren.donate.server.MongoDataProvider;
import su.ixneren.donate.server.config.ConfigMetaDonate;
import su.ixneren.donate.server.listeners.PlayerJoinListener;
import su.ixneren.donate.server.manager.CasesManager;
import su.ixneren.lib.handlers.config.ConfigHandler;
import su.ixneren.lib.handlers.config.ConfigObject;

public class CommonProxy {

    public void preInit(FMLPreInitializationEvent event) {
        // These static configs are assigned only here, during preInit, so anything that reads them
        // must run after this point.
        ConfigCurrencyPacks.CONFIG_CURRENCY_PACKS = new ConfigObject(
            new File(ConfigHandler.configDir, "CurrencyPacks.json"),
            new ConfigCurrencyPacks(),
            false
        );
        ConfigBoosters.CONFIG_BOOSTERS = new ConfigObject(new File(ConfigHandler.configDir, "Boosters.json"),
            new ConfigBoosters(),
            false
        );
        ConfigMap.CONFIG_MAP = new ConfigObject(new File(ConfigHandler.configDir, "Map.json"),
            new ConfigMap(),
            false
        );
        ConfigDonateGroups.CONFIG_DONATE_GROUPS = new ConfigObject(new File(ConfigHandler.configDir, "DonateGroups.json"),
            new ConfigDonateGroups(),
            false
        );
        // This is built after the JSON configs, so those statics are already set while it is
        // constructed.
        new ConfigMetaDonate(event, "MetaDonate");
    }

    public void init(FMLInitializationEvent event) {
        // The MongoDataProvider constructor blocks on several database calls and rethrows any
        // runtime failure, so a bad URL, password or timeout stops this block before cases are
        // loaded or the listener is registered.
        Invoke.server(() -> {
            ConfigMetaDonate config = ConfigMetaDonate.getInstance();
            MetaDonate.getInstance().setMongoDataProvider(new MongoDataProvider(config.getDatabaseUrl(), config.getDatabaseName(), config.getDatabasePassword(), config.getDatabaseTimeout()));
            // Runs only after the provider has been set on MetaDonate in the line above.
            CasesManager.getInstance().loadCases();
            // The listener goes on the FML event bus rather than the Forge bus.
            FMLCommonHandler.instance().bus().register(new PlayerJoinListener());
        });
    }

    public void postInit(FMLPostInitializationEvent event) {
    }

    /**
     * The common proxy has no client and always returns null, so callers must handle null.
     */
    public WebSocketClient getClient() {
        return null;
    }

}
