/*
 * Forge mod entry point for a donation and case system. FML calls its annotated handlers in
 * lifecycle order: construction first, then pre-init, init and post-init, which pass straight to
 * the side-specific proxy, and later the server start and stop events. Starting a server registers
 * the chat commands, and stopping it hands out pending case rewards first. The static instance and
 * the stored Mongo data provider give other code one shared access point, so getMongo only returns
 * something useful once FML has injected the instance and the provider has been set.
 */
package su.ixneren.donate;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLConstructionEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;

import java.util.concurrent.CompletableFuture;

import lombok.Setter;

import net.minecraft.launchwrapper.Launch;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import su.ixneren.donate.proxy.CommonProxy;
import su.ixneren.donate.server.MongoDataProvider;
import su.ixneren.donate.server.command.CommandAddCaseItem;
import su.ixneren.donate.server.command.CommandBank;
import su.ixneren.donate.server.command.CommandBuyBooster;
import su.ixneren.donate.server.command.CommandBuyLevel;
import su.ixneren.donate.server.command.CommandCaseGive;
import su.ixneren.donate.server.command.CommandCaseHelp;
import su.ixneren.donate.server.command.CommandCaseView;
import su.ixneren.donate.server.command.CommandCases;
import su.ixneren.donate.server.command.CommandCasePlayerInfo;
import su.ixneren.donate.server.command.CommandDonate;
import su.ixneren.donate.server.command.CommandGetRewards;
import su.ixneren.donate.server.command.CommandMap;
import su.ixneren.donate.server.command.CommandOpenUrl;
import su.ixneren.donate.server.manager.CasesManager;

@Mod(modid = Reference.MOD_ID, version = Reference.VERSION, name = Reference.NAME, dependencies = Reference.DEPENDENCIES)
public class MetaDonate {

    private final Logger logger = LogManager.getLogger("MetaDonate");

    /**
     * Stays null until the Lombok-generated setMongoDataProvider is called; both getters return
     * whatever is stored, null included.
     */
    @Setter
    private MongoDataProvider mongoDataProvider;

    /**
     * FML injects the loaded mod object here, and the static getters read through it.
     */
    @Mod.Instance(Reference.MOD_ID)
    public static MetaDonate instance;

    /**
     * FML fills this with the client proxy class on the client side and the common proxy on a
     * dedicated server, so the lifecycle calls below run side-specific code.
     */
    @SidedProxy(clientSide = Reference.CLIENT_PROXY_LOCATION, serverSide = Reference.COMMON_PROXY_LOCATION)
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void construct(FMLConstructionEvent event) {
        // LaunchWrapper loads classes whose names start with this prefix without passing them
        // through the registered class transformers, so the MongoDB driver is left untouched.
        Launch.classLoader.addTransformerExclusion("com.mongodb.");
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit(event);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Fresh command objects are registered on every server start, so an integrated server that
        // is started again gets its own set of all thirteen commands.
        event.registerServerCommand(new CommandAddCaseItem());
        event.registerServerCommand(new CommandBank());
        event.registerServerCommand(new CommandBuyBooster());
        event.registerServerCommand(new CommandBuyLevel());
        event.registerServerCommand(new CommandCaseGive());
        event.registerServerCommand(new CommandCaseHelp());
        event.registerServerCommand(new CommandCaseView());
        event.registerServerCommand(new CommandCases());
        event.registerServerCommand(new CommandCasePlayerInfo());
        event.registerServerCommand(new CommandDonate());
        event.registerServerCommand(new CommandGetRewards());
        event.registerServerCommand(new CommandMap());
        event.registerServerCommand(new CommandOpenUrl());
    }

    /**
     * Rewards still waiting for their spin are handed out before the server goes down.
     */
    @Mod.EventHandler
    public void serverStopping(FMLServerStoppingEvent event) {
        CasesManager.getInstance().giveAllRewards();
        // They are handed over on the rewards thread; this waits for them while the players and
        // the database are still there.
        CompletableFuture.runAsync(() -> {}, CasesManager.getRewardsExecutor()).join();
    }

    public Logger getLogger() {
        return logger;
    }

    public MongoDataProvider getMongoDataProvider() {
        return mongoDataProvider;
    }

    /**
     * Static shortcut for code without a mod reference; it throws NullPointerException if called
     * before FML has injected the instance.
     */
    public static MongoDataProvider getMongo() {
        return instance.mongoDataProvider;
    }

    public static MetaDonate getInstance() {
        return instance;
    }
}
