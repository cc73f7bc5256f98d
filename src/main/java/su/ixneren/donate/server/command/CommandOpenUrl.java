/*
 * Implements /openurl, which sends the player an OpenUrlPacket carrying the text of the command's
 * arguments.
 */
package su.ixneren.donate.server.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

import su.ixneren.donate.common.network.OpenUrlPacket;

public class CommandOpenUrl extends CommandBase implements ICommand {

    @Override
    public String getCommandName() {
        return "openurl";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/openurl <url>";
    }

    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        return true;
    }

    @Override
    public void processCommand(ICommandSender sender,  String[] args) {
        if (sender instanceof EntityPlayer) {
            if (!((EntityPlayer) sender).worldObj.isRemote) {
                // With no arguments, the usage string is sent back as chat and no packet goes out.
                if (args.length < 1) {
                    sender.addChatMessage(new ChatComponentText(getCommandUsage(sender)));
                    return;
                }
                // Arguments are rejoined with single spaces, so /openurl a b sends "a b" as one
                // string.
                new OpenUrlPacket(String.join(" ", args)).sendToPlayer((EntityPlayerMP) sender);
            }
        }
    }
}
