// Stand-in for Minecraft 1.7.10's ICommandSender (host program, not rebuilt): who runs a command and hears the answer.
package net.minecraft.command;

import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public interface ICommandSender {

    String getCommandSenderName();

    void addChatMessage(IChatComponent message);

    /** Whether this sender may use a command that needs the given permission level. */
    boolean canCommandSenderUseCommand(int permissionLevel, String commandName);

    World getEntityWorld();
}
