// Stand-in for Minecraft 1.7.10's ICommand (host program, not rebuilt): only the members this project calls.
package net.minecraft.command;

import java.util.List;

public interface ICommand {

    String getCommandName();

    String getCommandUsage(ICommandSender sender);

    void processCommand(ICommandSender sender, String[] args);

    boolean canCommandSenderUseCommand(ICommandSender sender);

    List addTabCompletionOptions(ICommandSender sender, String[] args);
}
