// Stand-in for Minecraft 1.7.10's ICommandManager (host program, not rebuilt): runs a command line.
package net.minecraft.command;

public interface ICommandManager {

    /** Runs "name args..." (a leading "/" is allowed) for the sender; 1 when it ran, 0 when it did not. */
    int executeCommand(ICommandSender sender, String line);
}
