/*
 * Implements /donate. A player who runs it on the server receives an OpenDonateListPacket holding
 * the groups from ConfigDonateGroups.
 */
package su.ixneren.donate.server.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.common.config.ConfigDonateGroups;
import su.ixneren.donate.common.network.cases.OpenDonateListPacket;

/**
 * Opens the donate group list for the player who runs the command, with the groups on sale.
 */
public class CommandDonate extends CommandBase implements ICommand {
    @Override
    public String getCommandName() {
        return "donate";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/donate";
    }

    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        // Open to every sender whatever their permission level.
        return true;
    }

    @Override
    public void processCommand(ICommandSender sender, String[] args) {
        // Non-player senders and client-side worlds return without effect, and this also guards
        // the cast to EntityPlayerMP.
        if (!(sender instanceof EntityPlayer) || sender.getEntityWorld().isRemote)
            return;
        // Sends the group list exactly as the config currently holds it.
        new OpenDonateListPacket(ConfigDonateGroups.CONFIG_DONATE_GROUPS.getData().groups).sendToPlayer((EntityPlayerMP) sender);
    }
}
