/*
 * Defines the /buybooster command, which any sender may run. When a player runs it on the server,
 * it sends them the list of global boosters from the booster configuration, and that list opens
 * the shop screen on their client.
 */
package su.ixneren.donate.server.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.common.config.ConfigBoosters;
import su.ixneren.donate.common.network.buybooster.S2COpenBuyGlobalBooster;

/**
 * Opens the global booster shop, with the boosters on sale, for the player who runs the command.
 */
public class CommandBuyBooster extends CommandBase implements ICommand {
    @Override
    public String getCommandName() {
        return "buybooster";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/buybooster";
    }

    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        // There is no permission check, so every sender passes.
        return true;
    }

    @Override
    public void processCommand(ICommandSender iCommandSender, String[] strings) {
        // Senders that are not players, and worlds on the client side, are ignored silently.
        if (!(iCommandSender instanceof EntityPlayer) || iCommandSender.getEntityWorld().isRemote)
            return;
        EntityPlayerMP player = (EntityPlayerMP) iCommandSender;
        // The configured boosters are sent as they are, with no filtering by price or by what is
        // active.
        new S2COpenBuyGlobalBooster(ConfigBoosters.CONFIG_BOOSTERS.getData().boosters).sendToPlayer(player);
    }
}
