/*
 * Implements /buylevel on the server. For a player sender it reads the current level and xp of the
 * attack, mining and trading skills from SkillHandler, keys them by skill id, and sends them in a
 * MenuBuySkillPacketS2C.
 */
package su.ixneren.donate.server.command;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.common.BuySkillUtils;
import su.ixneren.donate.common.network.buyskill.MenuBuySkillPacketS2C;
import su.ixneren.lib.handlers.skill.EnumSkill;
import su.ixneren.lib.handlers.skill.SkillHandler;

/**
 * Handles /buylevel (the navigation bar's "навыки"): sends the player the skill page with the offers for his current
 * levels.
 */
public class CommandBuyLevel extends CommandBase implements ICommand {

    @Override
    public String getCommandName() {
        return "buylevel";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/buylevel";
    }

    /**
     * Any sender may run it whatever their permission level; processCommand then ignores senders
     * that are not players.
     */
    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        return true;
    }

    @Override
    public void processCommand(ICommandSender sender, String[] args) {
        // Console and command-block senders and client-side worlds return here, which is what
        // makes the cast to EntityPlayerMP below hold.
        if (!(sender instanceof EntityPlayer) || sender.getEntityWorld().isRemote)
            return;
        String name = sender.getCommandSenderName();
        // LinkedHashMap keeps the packet's entries in the order attack, mining, trading.
        Map<String, BuySkillUtils.DataForSkill> skillsToUp = new LinkedHashMap<>();
        for (EnumSkill skill : new EnumSkill[]{EnumSkill.ATTACK, EnumSkill.MINING, EnumSkill.TRADING}) {
            // Levels and xp are looked up by the sender's name, not by UUID.
            skillsToUp.put(skill.getId(), new BuySkillUtils.DataForSkill(SkillHandler.getLevel(name, skill), SkillHandler.getXp(name, skill)));
        }
        new MenuBuySkillPacketS2C(skillsToUp).sendToPlayer((EntityPlayerMP) sender);
    }
}
