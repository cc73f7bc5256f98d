/*
 * Prints a short help list for the case commands as coloured chat lines. Each entry comes from a
 * static list of name and description pairs, filled once when the class loads. To add a command to
 * the help output, add a pair to that list.
 */
package su.ixneren.donate.server.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

public class CommandCaseHelp extends CommandBase implements ICommand {

    /**
     * Each array holds the command name without its slash at index 0 and the description at index
     * 1, and processCommand reads both indexes.
     */
    private static List<String[]> commands = new ArrayList<>();

    static {
        commands.add(new String[] {"casehelp", "Помощь"});
        commands.add(new String[] {"casegive", "Выдать кейс"});
        commands.add(new String[] {"caseplayerinfo", "Информация о кейсах игрока"});
    }

    @Override
    public String getCommandName() {
        return "casehelp";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/casehelp";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 4;
    }

    @Override
    public void processCommand(ICommandSender iCommandSender, String[] strings) {
        // Any arguments are ignored; the full list is printed in insertion order.
        for (String[] cmd : commands) {
            iCommandSender.addChatMessage(new ChatComponentText(String.format("§a/%s §f- §e%s", cmd[0], cmd[1])));
        }
    }

    @Override
    public List<?> addTabCompletionOptions(ICommandSender icommandsender, String[] astring)
    {
        if (astring.length == 1) {
            // Online player names are offered for the first argument, though processCommand does
            // not read any arguments.
            return (List) MinecraftServer.getServer().getConfigurationManager().playerEntityList.stream().map(e -> ((EntityPlayer) e).getDisplayName()).filter(x -> ((String) x).toLowerCase().startsWith(astring[0].toLowerCase())).collect(Collectors.toList());
        }

        return Collections.emptyList();
    }
}
