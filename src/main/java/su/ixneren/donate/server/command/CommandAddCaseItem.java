/*
 * Adds the item held in the sender's hand to an existing case as a new reward entry.
 * processCommand checks for exactly three arguments (case id, rarity id, chance), a numeric
 * chance, a known case and a non-empty hand, in that order. It then builds a MinecraftItem from
 * the stack's registry name, damage value, stack size and NBT text. The item is appended to the
 * case, the case is saved, and the case data is sent to everyone. Tab completion suggests case
 * ids, rarity ids and a few sample chance values.
 */
package su.ixneren.donate.server.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;

import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.item.MinecraftItem;
import su.ixneren.donate.server.manager.CasesManager;
import su.ixneren.lib.utils.EnumMetaRarity;

public class CommandAddCaseItem extends CommandBase implements ICommand {

    @Override
    public String getCommandName() {
        return "addcaseitem";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/addcaseitem";
    }

    @Override
    public int getRequiredPermissionLevel() {
        // CommandBase compares this level against the sender's operator level, so only senders
        // with level 2 or higher pass.
        return 2;
    }

    @Override
    public void processCommand(ICommandSender iCommandSender, String[] strings) {
        // Console and other non-player senders get no reply, because the new entry is taken from
        // the held stack.
        if(!(iCommandSender instanceof EntityPlayer)) return;
        if (strings.length != 3) {
            iCommandSender.addChatMessage(new ChatComponentText("§cНедостаточно аргументов. Нужно указать айди кейса в который нужно добавить предмет, а также его редкость и шанс"));
            return;
        }

        String caseId = strings[0];
        // Rarity ids are matched case-insensitively; an unknown id falls back to COMMON without
        // any message, so a typo such as "rar" still adds the item as COMMON.
        EnumMetaRarity rarity = Arrays.stream(EnumMetaRarity.values()).filter(x -> x.getId().equalsIgnoreCase(strings[1])).findFirst().orElse(EnumMetaRarity.COMMON);
        int chance;
        try {
            chance = Integer.parseInt(strings[2]);
        } catch (NumberFormatException e) {
            iCommandSender.addChatMessage(new ChatComponentText("§cШанс должен быть числом!"));
            return;
        }

        if (CasesManager.getInstance().getCase(caseId) == null) {
            iCommandSender.addChatMessage(new ChatComponentText("§cКейс с таким айди не найден"));
            return;
        }

        EntityPlayer player = ((EntityPlayer) iCommandSender);
        if (player.getHeldItem() == null) {
            player.addChatMessage(new ChatComponentText("§cВ руке должен быть предмет"));
            return;
        }

        ItemStack stack = player.getHeldItem();
        NBTTagCompound tag = null;
        if (stack.hasTagCompound()) {
            tag = stack.getTagCompound();
        }

        String itemId = Item.itemRegistry.getNameForObject(stack.getItem());
        int meta = stack.getItemDamage();
        int amount = stack.stackSize;
        // A stack without a tag is stored with an empty NBT string rather than null.
        String nbt = tag == null ? "" : tag.toString();
        MinecraftItem item = new MinecraftItem(itemId, meta, nbt, amount, rarity, true, chance, 0);
        // The case is looked up again here, so the non-null check above is what makes
        // addItemToCase safe to call.
        CaseData caseData = CasesManager.getInstance().getCase(caseId);
        caseData.addItemToCase(item);
        // Save runs before the broadcast so that the clients receive the same contents that were
        // persisted.
        CasesManager.getInstance().saveCase(caseData);
        CasesManager.getInstance().sendCaseDataAll();
        player.addChatMessage(new ChatComponentText("§aУспех"));
    }

    @Override
    public List<?> addTabCompletionOptions(ICommandSender icommandsender, String[] astring) {
        switch (astring.length) {
            // The first argument completes to case ids whose lowercase form starts with the typed
            // text, so "go" matches "Gold".
            case 1: return CasesManager.getInstance().getCases().stream().map(CaseData::getId).filter(x -> x.toLowerCase().startsWith(astring[0].toLowerCase())).collect(ArrayList::new, ArrayList::add, ArrayList::addAll);
            case 2: return Arrays.stream(EnumMetaRarity.values()).map(EnumMetaRarity::getId).filter(x -> x.toLowerCase().startsWith(astring[1].toLowerCase())).collect(ArrayList::new, ArrayList::add, ArrayList::addAll);
            case 3: return Arrays.asList("100", "250", "500", "1000");
            default: return Collections.emptyList();
        }
    }
}
