/*
 * Implements /map: any player running it server-side is sent an OpenMapPacket and nothing else
 * happens, while non-player senders and client-side calls are ignored.
 */
package su.ixneren.donate.server.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.common.network.OpenMapPacket;

public class CommandMap extends CommandBase implements ICommand {

    @Override
    public String getCommandName() {
        return "map";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/map";
    }

    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        // Returns true for every sender, so no permission level is needed.
        return true;
    }

    @Override
    public void processCommand(ICommandSender sender, String[] args) {
        if (sender instanceof EntityPlayer) {
            if (!((EntityPlayer) sender).worldObj.isRemote) {
                new OpenMapPacket().sendToPlayer((EntityPlayerMP) sender);
            }
        }
    }
}
