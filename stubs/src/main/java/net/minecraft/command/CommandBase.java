// Stand-in for Minecraft 1.7.10's CommandBase (host program, not rebuilt): permission level 4 unless overridden,
// checked against the sender.
package net.minecraft.command;

import java.util.List;

public abstract class CommandBase implements ICommand {

    public int getRequiredPermissionLevel() {
        return 4;
    }

    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        return sender.canCommandSenderUseCommand(getRequiredPermissionLevel(), getCommandName());
    }

    @Override
    public List addTabCompletionOptions(ICommandSender sender, String[] args) {
        return null;
    }
}
