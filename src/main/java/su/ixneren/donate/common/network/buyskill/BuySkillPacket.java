/*
 * Handles, on the server, a client's request to buy skill XP with gems. The packet carries a skill
 * id, a step, a currency id and the sum the client was shown. onReceive rebuilds the offers from
 * the player's current level and XP and checks the request against them. It then charges the
 * balance unless the player is an op, adds the XP and replies with a TransactionResultPacket.
 */
package su.ixneren.donate.common.network.buyskill;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

import su.ixneren.donate.common.BuySkillUtils;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.currency.packets.TransactionResultPacket;
import su.ixneren.lib.handlers.injection.BalanceHandler;
import su.ixneren.lib.handlers.injection.PermissionHandler;
import su.ixneren.lib.handlers.network.NetworkHandler;
import su.ixneren.lib.handlers.skill.EnumSkill;
import su.ixneren.lib.handlers.skill.SkillHandler;
import su.ixneren.lib.utils.data.MetaPair;

@ToString
@EqualsAndHashCode
@AllArgsConstructor
@Getter
@ElegantPacket
public final class BuySkillPacket implements ClientToServerPacket {
    private final String skillId;
    private final int step;
    private final String currencyId;
    /**
     * The gem price the client expects to pay. It must equal the price worked out on the server
     * exactly.
     */
    private final int clientSum;

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        Invoke.server(() -> {
            Currency gem = CurrencyHandler.getGemCurrency();
            EnumSkill skill = null;
            // The loop doesn't break, so if two skills share an id, the last one wins.
            for (EnumSkill value : EnumSkill.values()) {
                if (value.getId().equals(skillId)) skill = value;
            }
            // The offers are worked out again from the player's skill now; an unknown skill, a step not offered, a
            // currency other than gems or a sum other than the price (offers that changed since) buy nothing.
            if (skill == null || !gem.getCurrencyId().equals(currencyId)) return;
            String name = entityPlayerMP.getCommandSenderName();
            BuySkillUtils.DataForSkill data = new BuySkillUtils.DataForSkill(SkillHandler.getLevel(name, skill), SkillHandler.getXp(name, skill));
            // The step is matched by value. Its position then picks the XP from xps, so steps and
            // xps must be parallel lists.
            int index = data.steps.indexOf(step);
            if (index < 0) return;
            int xp = data.xps.get(index);
            MetaPair<Integer, Integer> price = BuySkillUtils.mathPrice(gem, xp, step);
            if (price.first != clientSum) return;

            boolean isOp = PermissionHandler.isOp(entityPlayerMP);
            double balance = BalanceHandler.getBalance(name, gem);
            if (balance < price.first && !isOp) {
                // The shortfall is rounded up. For example, a balance of 7.5 against a price of 10
                // sends ceil(2.5) = 3.
                NetworkHandler.INSTANCE.sendTo(new TransactionResultPacket(false, gem.getCurrencyId(), (int) Math.ceil(price.first - balance)), entityPlayerMP);
                return;
            }
            // Ops are never charged.
            if (!isOp && !BalanceHandler.withdraw(name, price.first, gem, "Покупка навыка: " + skill.getName() + " +" + step)) return;
            // A failed withdrawal has already returned with no reply and no XP added.
            SkillHandler.addXp(name, skill, xp);
            NetworkHandler.INSTANCE.sendTo(new TransactionResultPacket(true, gem.getCurrencyId(), 0), entityPlayerMP);
        });
    }

}
