/*
 * Handles /caseview, open to every player, by sending the calling player a CaseViewPacket that
 * carries the given case id. The id is not checked against CasesManager here, but tab completion
 * offers only the ids of known cases.
 */
package su.ixneren.donate.server.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.network.cases.CaseViewPacket;
import su.ixneren.donate.server.manager.CasesManager;

public class CommandCaseView extends CommandBase implements ICommand {
    @Override
    public String getCommandName() {
        return "caseview";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/caseview";
    }

    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        // Returning true skips the permission-level check, so any player may use the command.
        return true;
    }

    @Override
    public void processCommand(ICommandSender iCommandSender, String[] strings) {
        // Client-side worlds and non-player senders are ignored; the cast to EntityPlayerMP relies
        // on this server-side check.
        if (!(iCommandSender instanceof EntityPlayer) || iCommandSender.getEntityWorld().isRemote) return;
        EntityPlayerMP player = (EntityPlayerMP) iCommandSender;
        if (strings.length == 0) {
            iCommandSender.addChatMessage(new ChatComponentText("§cНедостаточно аргументов. Нужно указать айди кейса который хотите посмотреть"));
            return;
        }

        // Only the first argument is used; any further words are ignored.
        new CaseViewPacket(strings[0]).sendToPlayer(player);
    }

    @Override
    public List<?> addTabCompletionOptions(ICommandSender icommandsender, String[] astring) {
        if (astring.length == 1) {
            // Case ids are matched by lowercase prefix, so "Go" and "go" both suggest "Gold".
            return CasesManager.getInstance().getCases().stream().map(CaseData::getId).filter(x -> x.toLowerCase().startsWith(astring[0].toLowerCase())).collect(ArrayList::new, ArrayList::add, ArrayList::addAll);
        } else {
            return Collections.emptyList();
        }
    }
}
