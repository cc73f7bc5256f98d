// Stand-in for Minecraft 1.7.10's MinecraftServer (host program, not rebuilt): the one server of this process (dedicated
// or integrated), its players, its commands, and the console as a command sender that can do anything.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class MinecraftServer implements ICommandSender {

    private static MinecraftServer mcServer;

    /** Every line told to the console, with § codes, oldest first. */
    public final List<String> chatLog = new ArrayList<>();
    private final World world = new World(false);
    private final CommandHandler commandManager = new CommandHandler();
    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager(this);

    public MinecraftServer() {
        mcServer = this;
    }

    /** The running server, or null when there is none. */
    public static MinecraftServer getServer() {
        return mcServer;
    }

    /** Ends this server: {@link #getServer()} is null afterwards. */
    public void stopServer() {
        if (mcServer == this) {
            mcServer = null;
        }
    }

    public ServerConfigurationManager getConfigurationManager() {
        return configurationManager;
    }

    public ICommandManager getCommandManager() {
        return commandManager;
    }

    @Override
    public String getCommandSenderName() {
        return "Server";
    }

    /** Prints the line without its § codes, as the vanilla console does, and keeps it in {@link #chatLog}. */
    @Override
    public void addChatMessage(IChatComponent message) {
        chatLog.add(message.getUnformattedText());
        System.out.println(EnumChatFormatting.getTextWithoutFormattingCodes(message.getUnformattedText()));
    }

    @Override
    public boolean canCommandSenderUseCommand(int permissionLevel, String commandName) {
        return true;
    }

    @Override
    public World getEntityWorld() {
        return world;
    }
}
