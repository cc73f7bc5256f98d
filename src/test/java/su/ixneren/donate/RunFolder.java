/*
 * A base for the launcher tests. Once per test class it starts an in-memory MongoDB on the port it
 * binds, makes a temporary run folder, and writes MetaDonate.cfg there pointing at that database.
 * Each test starts the launcher in that folder, and the @AfterEach step stops it. The database and
 * the folder outlive the launcher's restarts within a class, so stored data carries over between
 * tests. The static helpers read the current screen, render a frame to collect its strings,
 * capture standard output, find a player and read a rouble balance.
 */
package su.ixneren.donate;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.injection.BalanceHandler;

/**
 * A temporary run folder whose MetaDonate.cfg points at an in-memory MongoDB that outlives each start of the
 * launcher; every test stops what it started.
 */
abstract class RunFolder {

    static MongoServer mongo;
    static File runDirectory;

    @BeforeAll
    static void startMongo() throws IOException {
        mongo = new MongoServer(new MemoryBackend());
        InetSocketAddress address = mongo.bind();
        runDirectory = Files.createTempDirectory("metadonate").toFile();
        File config = new File(runDirectory, "config");
        config.mkdirs();
        // The database URL is the only setting written. It takes the port from the bound address.
        Files.write(new File(config, "MetaDonate.cfg").toPath(), ("\"database config\" {\n    S:databaseUrl=mongodb://localhost:" + address.getPort() + "/\n}\n").getBytes(StandardCharsets.UTF_8));
    }

    @AfterAll
    static void stopMongo() {
        mongo.shutdownNow();
    }

    @AfterEach
    void stop() {
        Launch.stop();
    }

    static void start(String... args) {
        // The client case storage is a singleton that survives restarts, so it is emptied before
        // every start. Otherwise cases from an earlier test would remain.
        ClientCaseDataStorage.getInstance().setCases(new ArrayList<>());
        // The run folder always comes first, and the test's own arguments follow it.
        List<String> all = new ArrayList<>(List.of("--dir", runDirectory.getPath()));
        all.addAll(List.of(args));
        Launch.start(all.toArray(new String[0]));
    }

    static GuiScreen screen() {
        return Minecraft.getMinecraft().currentScreen;
    }

    /** The text of one frame of the open screen, as the console's screen line prints it. */
    static List<String> texts() {
        Launch.handleLine("screen");
        return Minecraft.getMinecraft().fontRenderer.drawnStrings.stream().map(FontRenderer.DrawnString::text).collect(Collectors.toList());
    }

    /** What the lines printed to standard output. */
    static String output(String... lines) {
        PrintStream before = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The print stream flushes automatically, and restoring System.out in finally keeps
        // standard output from staying captured if a line throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Launch.handleLine(line);
            }
        } finally {
            System.setOut(before);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static EntityPlayerMP player(String name) {
        return MinecraftServer.getServer().getConfigurationManager().func_152612_a(name);
    }

    /** The UUID the launcher gives a player of this name. */
    static UUID uuid(String name) {
        // The UUID is derived from "OfflinePlayer:" plus the name with nameUUIDFromBytes. It
        // matches the player's data before the player has joined.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    static double roubles(String name) {
        return BalanceHandler.getBalance(name, CurrencyHandler.getRubCurrency());
    }
}
