/*
 * Implements /getrewards, which gives a player the items waiting in their temporary storage held
 * by CasesManager. giveStorageItems returns how many were given, and the player is told that count
 * against the list size, with word forms picked by NameUtils.
 */
package su.ixneren.donate.server.command;

import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;

import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.donate.server.manager.CasesManager;
import su.ixneren.lib.utils.NameUtils;

public class CommandGetRewards extends CommandBase implements ICommand {

    @Override
    public String getCommandName() {
        return "getrewards";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/getrewards";
    }

    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        return true;
    }

    @Override
    public void processCommand(ICommandSender sender,  String[] args) {
        if (sender instanceof EntityPlayer) {
            if (!((EntityPlayer) sender).worldObj.isRemote) {
                EntityPlayer player = (EntityPlayer) sender;
                List<IDonateItem> donateItemList = CasesManager.getInstance().getDonatePlayerData(player.getUniqueID()).getStorageItems();
                // An empty storage list skips giveStorageItems entirely and sends a different chat
                // message.
                if (donateItemList.size() > 0) {
                    int success = CasesManager.getInstance().getDonatePlayerData(player.getUniqueID()).giveStorageItems(player);
                    // getCorrectName selects one of the three forms passed, based on success, for
                    // both the verb and the noun.
                    String given = NameUtils.getCorrectName(success, "Выдан", "Выданы", "Выдано");
                    String items = NameUtils.getCorrectName(success, "предмет", "предмета", "предметов");

                    // The total is read from donateItemList after giveStorageItems has run.
                    player.addChatComponentMessage(new ChatComponentText("§e" + given + " §a" + success + " §e" + items + " §eиз§a " + donateItemList.size()));
                } else {
                    player.addChatComponentMessage(new ChatComponentText("§eУ вас нет предметов во временном хранилище"));
                }
            }
        }
    }
}
