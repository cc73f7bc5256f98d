/*
 * Lists the cases that a player, named by nickname, holds, for senders with permission level 4.
 * The nickname is resolved to a UUID through getPlayerUUID, which takes a success callback and a
 * not-found callback. On success a header line is sent, followed by one line per CasePlayerData
 * entry showing the case id and amount. Only the UUID and CasesManager are used, with no lookup of
 * an online player.
 */
package su.ixneren.donate.server.command;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

import su.ixneren.donate.common.data.cases.CasePlayerData;
import su.ixneren.donate.common.data.player.DonatePlayerData;
import su.ixneren.donate.server.manager.CasesManager;
import su.ixneren.lib.MetaLib;
import su.ixneren.lib.handlers.injection.type.IMCoreInjection;

public class CommandCasePlayerInfo extends CommandBase implements ICommand {
    @Override
    public String getCommandName() {
        return "caseplayerinfo";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/caseplayerinfo";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 4;
    }

    @Override
    public void processCommand(ICommandSender iCommandSender, String[] strings) {
        // Exactly one argument is required; both zero arguments and extra words get the usage
        // line.
        if (strings.length != 1) {
            iCommandSender.addChatMessage(new ChatComponentText("§c/caseplayerinfo <ник игрока>"));
            return;
        }

        String nick = strings[0];
        final IMCoreInjection injection = (IMCoreInjection) MetaLib.instance.getMCoreAdapter().getInjection();
        injection.getPlayerUUID(nick, uuid -> {
            try {
                // The header is sent before the data is read, so if getDonatePlayerData throws,
                // the sender sees only the header and the stack trace goes to the log.
                iCommandSender.addChatMessage(new ChatComponentText(String.format("§eКейсы игрока§f: §a%s", nick)));
                DonatePlayerData playerData = CasesManager.getInstance().getDonatePlayerData(uuid);
                // A player with no case entries produces only the header line.
                for (CasePlayerData casePlayerData : playerData.getCasePlayerData()) {
                    iCommandSender.addChatMessage(new ChatComponentText(String.format("§f- §e%s §a%sшт" , casePlayerData.caseId, casePlayerData.amount)));
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed here, so the command never reports a
                // failure to the sender.
                e.printStackTrace();
            }
        }, () -> iCommandSender.addChatMessage(new ChatComponentText(String.format("§cНе удалось найти игрока§f: §e%s!" , nick))));
    }

    @Override
    public List<?> addTabCompletionOptions(ICommandSender icommandsender, String[] astring)
    {
        if (astring.length == 1) {
            // The first argument completes to display names of online players matched by lowercase
            // prefix, although offline nicknames can also be resolved.
            return (List) MinecraftServer.getServer().getConfigurationManager().playerEntityList.stream().map(e -> ((EntityPlayer) e).getDisplayName()).filter(x -> ((String) x).toLowerCase().startsWith(astring[0].toLowerCase())).collect(Collectors.toList());
        } else {
            return Collections.emptyList();
        }
    }
}
