/*
 * Gives a player, named by nickname, a number of cases of one id. The sender must have permission
 * level 4. processCommand parses the nickname, case id and count, then rejects a count that is not
 * a number or is zero. It then resolves the nickname to a UUID through the injection's
 * getPlayerUUID, which takes a success callback and a not-found callback. On success the case id
 * is checked, the cases are added to that UUID's DonatePlayerData, and an online player is sent
 * the updated data. The reply to the sender says whether the player was online or offline.
 */
package su.ixneren.donate.server.command;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.player.DonatePlayerData;
import su.ixneren.donate.server.manager.CasesManager;
import su.ixneren.lib.MetaLib;
import su.ixneren.lib.handlers.injection.type.IMCoreInjection;

public class CommandCaseGive extends CommandBase implements ICommand {
    @Override
    public String getCommandName() {
        return "casegive";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/casegive";
    }

    @Override
    public int getRequiredPermissionLevel() {
        // Level 4 is the highest permission level, stricter than the level 2 used by /addcaseitem.
        return 4;
    }

    @Override
    public void processCommand(ICommandSender iCommandSender, String[] strings) {
        if (strings.length != 3) {
            iCommandSender.addChatMessage(new ChatComponentText("§c/casegive <ник игрока> <айди кейса> <количество>"));
            return;
        }

        String nick = strings[0];
        String caseId = strings[1];
        int amount;

        try {
            amount = Integer.parseInt(strings[2]);
        } catch (NumberFormatException e) {
            iCommandSender.addChatMessage(new ChatComponentText("§cКоличество кейсов должно быть числом!"));
            return;
        }

        // Only zero is turned away here; any other int, negative ones included, is passed on to
        // addCases.
        if (amount == 0) {
            iCommandSender.addChatMessage(new ChatComponentText("§cКоличество кейсов не может быть нулевым!"));
            return;
        }

        final IMCoreInjection injection = (IMCoreInjection) MetaLib.instance.getMCoreAdapter().getInjection();
        // All later replies come from these callbacks rather than from processCommand directly; an
        // unknown nickname leads to the second callback and its "player not found" message.
        injection.getPlayerUUID(nick, uuid -> {
            try {
                // The case id must match exactly, including letter case, unlike the
                // case-insensitive tab completion; "gold" does not match a case named "Gold".
                if (CasesManager.getInstance().getCases().stream().noneMatch(x -> x.getId().equals(caseId))) {
                    iCommandSender.addChatMessage(new ChatComponentText(String.format("§cНе удалось найти кейс§f: §e%s!" , caseId)));
                    return;
                }

                // The online lookup is by nickname and yields null for a player who is not
                // connected, which selects the offline branch below.
                EntityPlayerMP player = MinecraftServer.getServer().getConfigurationManager().func_152612_a(nick);
                DonatePlayerData playerData = CasesManager.getInstance().getDonatePlayerData(uuid);
                playerData.addCases(caseId, amount);
                if (player != null) {
                    // An online player is sent the changed data right away; an offline player gets
                    // nothing sent.
                    CasesManager.getInstance().sendPlayerData(player, playerData);
                    iCommandSender.addChatMessage(new ChatComponentText(String.format("§aКейс§7(%s§fx§7%s)§a выдан на игрока§f: %s", caseId, amount, nick)));
                } else {
                    iCommandSender.addChatMessage(new ChatComponentText(String.format("§aКейс§7(%s§fx§7%s)§a выдан на оффлайн игрока§f: %s", caseId, amount, nick)));
                }
            } catch (Exception e) {
                // Any failure inside the callback is only printed to the log, and the sender
                // receives no message.
                e.printStackTrace();
            }
        }, () -> iCommandSender.addChatMessage(new ChatComponentText(String.format("§cНе удалось найти игрока§f: §e%s!" , nick))));
    }

    @Override
    public List<?> addTabCompletionOptions(ICommandSender icommandsender, String[] astring)
    {
        if (astring.length == 1) {
            // playerEntityList is a raw list, so each element is cast to EntityPlayer and the
            // result is cast to a raw List.
            return (List) MinecraftServer.getServer().getConfigurationManager().playerEntityList.stream().map(e -> ((EntityPlayer) e).getDisplayName()).filter(x -> ((String) x).toLowerCase().startsWith(astring[0].toLowerCase())).collect(Collectors.toList());
        } else if (astring.length == 2) {
            return CasesManager.getInstance().getCases().stream().map(CaseData::getId).filter(x -> x.toLowerCase().startsWith(astring[1].toLowerCase())).collect(ArrayList::new, ArrayList::add, ArrayList::addAll);
        } else if (astring.length == 3) {
            // These are suggestions only; any integer other than zero is accepted.
            return Lists.newArrayList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
        }

        return Collections.emptyList();
    }
}
