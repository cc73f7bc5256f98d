/*
 * Handles /bank, open to every player, by sending an OpenBankPacket to the calling player on the
 * server side.
 */
package su.ixneren.donate.server.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.common.network.OpenBankPacket;

public class CommandBank extends CommandBase implements ICommand {
    @Override
    public String getCommandName() {
        return "bank";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/bank";
    }

    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        // Returning true skips the permission-level check entirely, so any sender may run the
        // command.
        return true;
    }

    @Override
    public void processCommand(ICommandSender iCommandSender, String[] strings) {
        // Non-players and client-side worlds are ignored; the cast to EntityPlayerMP below depends
        // on this server-side check.
        if (!(iCommandSender instanceof EntityPlayer) || iCommandSender.getEntityWorld().isRemote)
            return;
        EntityPlayerMP player = (EntityPlayerMP) iCommandSender;
        new OpenBankPacket().sendToPlayer(player);
    }
}
