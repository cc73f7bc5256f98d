// Stand-in for launchwrapper's Launch (host library, not rebuilt), and the launcher of this project: it does what
// Forge and Minecraft 1.7.10 do for a mod, and no more. It loads the mods, starts a MongoDB-compatible server where the
// mod config's databaseUrl points (unless one listens there), starts the server, and in client mode lets one player
// join with the client in this process. Standard input then drives the game, one line at a time.
package net.minecraft.launchwrapper;

import codechicken.nei.recipe.GuiCraftingRecipe;
import codechicken.nei.recipe.GuiRecipe;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLConstructionEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.relauncher.Side;

import com.mongodb.ConnectionString;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.hud.AbstractLeftRender;
import su.ixneren.lib.api.hud.EventGenerateInGameText;

public class Launch {

    private static final String DEFAULT_DATABASE_URL = "mongodb://localhost:27017/";
    private static final Pattern DATABASE_URL_ENTRY = Pattern.compile("^\\s*S:\"?databaseUrl\"?=(.*)$");
    private static final String CLIENT_HINT = "Lines: /<command>, key <NAME>, click <x> <y>, move <x> <y>, "
        + "drag <x> <y> <x2> <y2>, wheel <n>, esc, screen, chat, give <item> [count], inventory, wait <seconds>, nei <item>, "
        + "nei click <page> <x> <y>, quit";
    private static final String SERVER_HINT = "Lines are server console commands; stop or quit ends the server.";

    public static LaunchClassLoader classLoader = new LaunchClassLoader();
    public static Map<String, Object> blackboard = newBlackboard();

    private static Side side;
    private static Loader loader;
    private static MongoServer mongoServer;
    private static MinecraftServer server;
    private static EntityPlayerMP player;
    private static int chatLinesShown;
    private static ISound soundShown;

    public static void main(String[] args) throws IOException {
        start(args);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && server != null; line = input.readLine()) {
            handleLine(line);
        }
        stop();
        // As the host does when its server or client shuts down: the process ends, whatever threads are left.
        System.exit(0);
    }

    /**
     * Starts everything: mods (construction, preInit), the MongoDB-compatible server, init and postInit, the server
     * (server starting/started), and in client mode the client and the player's join. Arguments: {@code --server}
     * (dedicated server, no client), {@code --op} (the player is an op), {@code --dir <path>} (run folder, default
     * "run"), and the player's name (default "Player").
     */
    public static void start(String... args) {
        boolean dedicated = false;
        boolean op = false;
        File runDirectory = new File("run");
        String name = "Player";
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--server" -> dedicated = true;
                case "--op" -> op = true;
                case "--dir" -> runDirectory = new File(args[++i]);
                default -> name = args[i];
            }
        }
        side = dedicated ? Side.SERVER : Side.CLIENT;
        File configDirectory = new File(runDirectory, "config");
        configDirectory.mkdirs();
        Minecraft client = dedicated ? null : new Minecraft();

        loader = Loader.loadMods(Launch.class, side);
        System.out.println("Loaded mods: " + String.join(", ", loader.getModIds()));
        loader.fireEvent(new FMLConstructionEvent());
        loader.fireEvent(new FMLPreInitializationEvent(configDirectory, loader.getASMDataTable()));
        startMongo(readDatabaseUrl(configDirectory));
        loader.fireEvent(new FMLInitializationEvent());
        loader.fireEvent(new FMLPostInitializationEvent());

        server = new MinecraftServer();
        loader.fireEvent(new FMLServerStartingEvent(server));
        loader.fireEvent(new FMLServerStartedEvent());
        System.out.println("Server started (" + (dedicated ? "dedicated" : "integrated") + ")");
        if (client != null) {
            join(name, op);
        }
        System.out.println(dedicated ? SERVER_HINT : CLIENT_HINT);
    }

    /** One console line: a server console command in server mode, else a player or client action (see the hint). */
    public static void handleLine(String line) {
        line = line.trim();
        if (line.isEmpty() || server == null) {
            return;
        }
        try {
            if (side == Side.SERVER) {
                if (line.equals("stop") || line.equals("quit")) {
                    stop();
                } else {
                    server.getCommandManager().executeCommand(server, line);
                }
            } else {
                handleClientLine(line);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Fires server stopping, stops the MongoDB-compatible server it started, and resets the host's static state. */
    public static void stop() {
        if (server == null) {
            return;
        }
        loader.fireEvent(new FMLServerStoppingEvent());
        if (mongoServer != null) {
            mongoServer.shutdownNow();
            mongoServer = null;
        }
        server.stopServer();
        server = null;
        player = null;
        if (Minecraft.getMinecraft() != null) {
            Minecraft.getMinecraft().shutdown();
        }
        Loader.reset();
        loader = null;
        MinecraftForge.EVENT_BUS = new EventBus();
        KeyBinding.unPressAllKeys();
        Mouse.destroy();
        Keyboard.feedKey(0, '\0', false);
        classLoader = new LaunchClassLoader();
        blackboard = newBlackboard();
        chatLinesShown = 0;
        soundShown = null;
        System.out.println("Stopped");
    }

    private static Map<String, Object> newBlackboard() {
        Map<String, Object> board = new HashMap<>();
        board.put("fml.deobfuscatedEnvironment", true);
        return board;
    }

    /** The databaseUrl entry of the first mod config (.cfg) in the config folder that has one. */
    private static String readDatabaseUrl(File configDirectory) {
        try (Stream<Path> files = Files.list(configDirectory.toPath())) {
            for (Path file : files.filter(path -> path.toString().endsWith(".cfg")).sorted().toList()) {
                for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    Matcher entry = DATABASE_URL_ENTRY.matcher(line);
                    if (entry.matches()) {
                        return entry.group(1).trim();
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return DEFAULT_DATABASE_URL;
    }

    private static void startMongo(String databaseUrl) {
        String hostAndPort = new ConnectionString(databaseUrl).getHosts().get(0);
        int colon = hostAndPort.lastIndexOf(':');
        String host = colon < 0 ? hostAndPort : hostAndPort.substring(0, colon);
        int port = colon < 0 ? 27017 : Integer.parseInt(hostAndPort.substring(colon + 1));
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 500);
            System.out.println("MongoDB already listening on " + host + ":" + port);
            return;
        } catch (IOException e) {
            // Nothing listens there: start one.
        }
        mongoServer = new MongoServer(new MemoryBackend());
        mongoServer.bind(host, port);
        System.out.println("MongoDB-compatible server started on " + host + ":" + port);
    }

    /**
     * A player logs in with its client in this process (made here when there is none yet, e.g. a client joining a
     * dedicated server).
     */
    public static void join(String name, boolean op) {
        Minecraft client = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft();
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        player = new EntityPlayerMP(server, server.getEntityWorld(), profile);
        if (op) {
            server.getConfigurationManager().addOp(profile);
        }
        server.getConfigurationManager().playerLoggedIn(player);
        client.theWorld = new WorldClient();
        client.thePlayer = new EntityClientPlayerMP(client.theWorld, profile);
        FMLCommonHandler.instance().firePlayerLoggedIn(player);
        System.out.println("Player " + name + " joined" + (op ? " (op)" : ""));
    }

    private static void handleClientLine(String line) {
        Minecraft client = Minecraft.getMinecraft();
        GuiScreen screenBefore = client.currentScreen;
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "quit" -> {
                stop();
                return;
            }
            case "key" -> pressKey(words);
            case "click" -> click(client, words);
            case "move", "drag" -> drag(client, words);
            case "wheel" -> wheel(client, words);
            case "esc" -> escape(client);
            case "screen" -> printScreen(client);
            case "chat" -> printChat();
            case "give" -> give(client, words);
            case "inventory" -> printInventory();
            case "wait" -> waitFrames(client, words);
            case "nei" -> nei(words);
            default -> {
                if (line.startsWith("/")) {
                    client.thePlayer.sendChatMessage(line);
                } else {
                    System.out.println("Unknown line. " + CLIENT_HINT);
                }
            }
        }
        drawFrames(client);
        ISound sound = client.getSoundHandler().lastSound;
        if (sound != soundShown) {
            soundShown = sound;
            System.out.println("Sound: " + sound.getPositionedSoundLocation());
        }
        if (client.currentScreen != screenBefore) {
            System.out.println(client.currentScreen == null ? "Screen closed" : "Screen: " + client.currentScreen.getClass().getName());
        }
    }

    private static void pressKey(String[] words) {
        int keyCode;
        try {
            keyCode = Keyboard.class.getField("KEY_" + words[1].toUpperCase()).getInt(null);
        } catch (ReflectiveOperationException | ArrayIndexOutOfBoundsException e) {
            System.out.println("Unknown key. Use key <NAME> with a lwjgl key name, e.g. key M");
            return;
        }
        List<String> bound = Arrays.stream(Minecraft.getMinecraft().gameSettings.keyBindings)
            .filter(binding -> binding.getKeyCode() == keyCode).map(KeyBinding::getKeyDescription).toList();
        System.out.println("Key " + words[1].toUpperCase() + " pressed" + (bound.isEmpty() ? " (no key binding)" : ": " + String.join(", ", bound)));
        KeyBinding.onTick(keyCode);
        FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
    }

    private static void click(Minecraft client, String[] words) {
        int x;
        int y;
        try {
            x = Integer.parseInt(words[1]);
            y = Integer.parseInt(words[2]);
        } catch (RuntimeException e) {
            System.out.println("Use click <x> <y> (screen pixels from the top left)");
            return;
        }
        if (screenMissing(client)) {
            return;
        }
        Mouse.feedButton(x, client.displayHeight - y - 1, 0, true);
        client.currentScreen.handleMouseInput();
        drawFrame(client);
        Mouse.feedButton(x, client.displayHeight - y - 1, 0, false);
        if (client.currentScreen != null) {
            client.currentScreen.handleMouseInput();
        }
    }

    /**
     * move: the pointer goes to x y, one frame. drag: the left button goes down at x y, one frame with it held at
     * x2 y2, then it is let go there.
     */
    private static void drag(Minecraft client, String[] words) {
        int[] at = new int[words.length - 1];
        try {
            for (int i = 0; i < at.length; i++) {
                at[i] = Integer.parseInt(words[i + 1]);
            }
            if (at.length != (words[0].equals("move") ? 2 : 4)) {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            System.out.println("Use move <x> <y> or drag <x> <y> <x2> <y2> (screen pixels from the top left)");
            return;
        }
        if (screenMissing(client)) {
            return;
        }
        int last = at.length - 2;
        if (last > 0) {
            Mouse.feedButton(at[0], client.displayHeight - at[1] - 1, 0, true);
            client.currentScreen.handleMouseInput();
            drawFrame(client);
        }
        Mouse.feedMove(at[last], client.displayHeight - at[last + 1] - 1);
        drawFrame(client);
        if (last > 0 && client.currentScreen != null) {
            Mouse.feedButton(at[last], client.displayHeight - at[last + 1] - 1, 0, false);
            client.currentScreen.handleMouseInput();
        }
    }

    private static void wheel(Minecraft client, String[] words) {
        int delta;
        try {
            delta = Integer.parseInt(words[1]);
        } catch (RuntimeException e) {
            System.out.println("Use wheel <n> (positive scrolls up)");
            return;
        }
        if (screenMissing(client)) {
            return;
        }
        Mouse.feedWheel(delta);
        client.currentScreen.handleMouseInput();
    }

    private static void escape(Minecraft client) {
        if (screenMissing(client)) {
            return;
        }
        Keyboard.feedKey(Keyboard.KEY_ESCAPE, (char) 27, true);
        client.currentScreen.handleKeyboardInput();
        Keyboard.feedKey(Keyboard.KEY_ESCAPE, (char) 27, false);
    }

    private static void printScreen(Minecraft client) {
        if (screenMissing(client)) {
            printHud(client);
            return;
        }
        System.out.println("Screen: " + client.currentScreen.getClass().getName());
        GuiScreen screen = client.currentScreen;
        drawFrame(client);
        if (client.currentScreen != screen) {
            return;
        }
        for (FontRenderer.DrawnString drawn : client.fontRenderer.drawnStrings) {
            System.out.println("  (" + drawn.x() + ", " + drawn.y() + ") " + drawn.text());
        }
    }

    /**
     * One frame of the in-game text on the left (metalib's EventGenerateInGameText on the Forge bus): each entry below
     * the last, and after its text the tooltip it shows under the mouse.
     */
    private static void printHud(Minecraft client) {
        EventGenerateInGameText event = new EventGenerateInGameText();
        MinecraftForge.EVENT_BUS.post(event);
        client.fontRenderer.drawnStrings.clear();
        float gap = ScaleManager.get(10);
        float y = ScaleManager.get(300);
        for (AbstractLeftRender render : event.getRenders()) {
            int drawnBefore = client.fontRenderer.drawnStrings.size();
            y += render.render(gap, y) + gap;
            System.out.println("HUD:");
            for (FontRenderer.DrawnString drawn : client.fontRenderer.drawnStrings.subList(drawnBefore, client.fontRenderer.drawnStrings.size())) {
                System.out.println("  (" + drawn.x() + ", " + drawn.y() + ") " + drawn.text());
            }
            if (render.isHandleTooltip()) {
                render.generateTooltip().forEach(line -> System.out.println("    " + line));
            }
        }
    }

    private static boolean screenMissing(Minecraft client) {
        if (client.currentScreen == null) {
            System.out.println("No screen is open.");
            return true;
        }
        return false;
    }

    /** As the game loop does after input: frames of the open screen until one leaves that screen open. */
    private static void drawFrames(Minecraft client) {
        GuiScreen drawn;
        do {
            drawn = client.currentScreen;
            drawFrame(client);
        } while (client.currentScreen != drawn);
    }

    /** One frame of the open screen, with the mouse where it was last put; the font keeps the text drawn. */
    private static void drawFrame(Minecraft client) {
        if (client.currentScreen == null) {
            return;
        }
        client.fontRenderer.drawnStrings.clear();
        client.currentScreen.drawScreen(Mouse.getX(), client.displayHeight - Mouse.getY() - 1, 0);
    }

    /**
     * Time passes as in a running client: the open screen draws a frame every 1/60 s for that many seconds (longer
     * when drawing is slow, never fewer frames or less time between them).
     */
    private static void waitFrames(Minecraft client, String[] words) {
        double seconds;
        try {
            seconds = Double.parseDouble(words[1]);
        } catch (RuntimeException e) {
            System.out.println("Use wait <seconds>, e.g. wait 2.5");
            return;
        }
        for (int frame = 0; frame < seconds * 60; frame++) {
            drawFrame(client);
            try {
                Thread.sleep(1000 / 60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static void printChat() {
        List<String> lines = player.chatLog.subList(chatLinesShown, player.chatLog.size());
        if (lines.isEmpty()) {
            System.out.println("No new chat lines.");
        }
        lines.forEach(line -> System.out.println("Chat: " + line));
        chatLinesShown = player.chatLog.size();
    }

    /**
     * NEI without its window: {@code nei <item>} looks up the item's recipes, {@code nei click <page> <x> <y>} clicks a
     * point of a page of the recipes shown (page coordinates, as printed); a new view's pages are printed.
     */
    private static void nei(String[] words) {
        GuiRecipe before = GuiRecipe.shown;
        if (words.length == 5 && words[1].equals("click") && before != null) {
            int page;
            int x;
            int y;
            try {
                page = Integer.parseInt(words[2]) - 1;
                x = Integer.parseInt(words[3]);
                y = Integer.parseInt(words[4]);
            } catch (NumberFormatException e) {
                page = -1;
                x = y = 0;
            }
            if (page < 0 || page >= before.pageCount()) {
                System.out.println("Use nei click <page> <x> <y>, a page from 1 to " + before.pageCount());
                return;
            }
            Mouse.feedButton(Mouse.getX(), Mouse.getY(), 0, true);
            before.mouseClicked(page, x, y, 0);
            Mouse.feedButton(Mouse.getX(), Mouse.getY(), 0, false);
        } else {
            Item item = words.length == 2 ? (Item) Item.itemRegistry.getObject(words[1]) : null;
            if (item == null) {
                System.out.println("Use nei <item> (e.g. nei minecraft:stone) or, with recipes shown, nei click <page> <x> <y>");
                return;
            }
            if (!GuiCraftingRecipe.openRecipeGui("item", new ItemStack(item, 1))) {
                System.out.println("NEI: no recipes for " + words[1]);
            }
        }
        GuiRecipe shown = GuiRecipe.shown;
        for (int page = 0; shown != before && page < shown.pageCount(); page++) {
            System.out.println("NEI page " + (page + 1) + "/" + shown.pageCount() + ":");
            shown.drawPage(page).forEach(text -> System.out.println("  " + text));
        }
    }

    /** Puts a stack into the player's hand (the selected hotbar slot), on the server and on the client alike. */
    private static void give(Minecraft client, String[] words) {
        Item item = words.length > 1 ? (Item) Item.itemRegistry.getObject(words[1]) : null;
        int count;
        try {
            count = words.length > 2 ? Integer.parseInt(words[2]) : 1;
        } catch (NumberFormatException e) {
            item = null;
            count = 0;
        }
        if (item == null) {
            System.out.println("Use give <item> [count], e.g. give minecraft:diamond 3");
            return;
        }
        ItemStack stack = new ItemStack(item, count);
        player.inventory.mainInventory[player.inventory.currentItem] = stack;
        client.thePlayer.inventory.mainInventory[client.thePlayer.inventory.currentItem] = stack.copy();
        System.out.println("Gave " + count + " " + Item.itemRegistry.getNameForObject(item) + " to " + player.getCommandSenderName());
    }

    /** The player's inventory as the server holds it, a line a filled slot. */
    private static void printInventory() {
        ItemStack[] slots = player.inventory.mainInventory;
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) {
                System.out.println("  slot " + slot + ": " + slots[slot].stackSize + " " + Item.itemRegistry.getNameForObject(slots[slot].getItem()) + " (" + slots[slot].getDisplayName() + ")");
            }
        }
    }
}
