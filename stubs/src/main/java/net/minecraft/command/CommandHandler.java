// Stand-in for Minecraft 1.7.10's CommandHandler (host program, not rebuilt): the server's commands by name; every
// failure is told to the sender in a red vanilla English line.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

public class CommandHandler implements ICommandManager {

    private final Map<String, ICommand> commandMap = new HashMap<>();

    @Override
    public int executeCommand(ICommandSender sender, String line) {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).trim().split(" ");
        ICommand command = commandMap.get(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            if (command == null) {
                throw new CommandException("Unknown command. Try /help for a list of commands");
            }
            if (!command.canCommandSenderUseCommand(sender)) {
                throw new CommandException("You do not have permission to use this command.");
            }
            // Unlike vanilla with Forge, no CommandEvent is posted and selectors such as @a are
            // not expanded, so the command runs once and 1 is the most returned.
            command.processCommand(sender, args);
            return 1;
        } catch (CommandException e) {
            tellRed(sender, String.format(e.getMessage(), e.getErrorOjbects()));
        } catch (Exception e) {
            tellRed(sender, "An unknown error occurred while attempting to perform this command");
            System.err.println("Couldn't process command: '" + line + "'");
            e.printStackTrace();
        }
        return 0;
    }

    private static void tellRed(ICommandSender sender, String text) {
        sender.addChatMessage(new ChatComponentText(EnumChatFormatting.RED + text));
    }

    public ICommand registerCommand(ICommand command) {
        commandMap.put(command.getCommandName(), command);
        return command;
    }
}
