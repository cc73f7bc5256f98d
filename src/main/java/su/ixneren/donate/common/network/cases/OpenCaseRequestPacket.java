package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;

import reactor.core.publisher.Mono;

import ru.justagod.cutter.invoke.Invoke;

import su.ixneren.donate.MetaDonate;
import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.cases.CasePlayerData;
import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.donate.common.data.player.DonatePlayerData;
import su.ixneren.donate.server.codec.CaseLog;
import su.ixneren.donate.server.config.ConfigMetaDonate;
import su.ixneren.donate.server.manager.CasesManager;
import su.ixneren.lib.utils.data.MetaPair;

/**
 * Client request to open the case named by caseId. It is handled through Invoke.server.
 */
@AllArgsConstructor
@Data
@ElegantPacket
public final class OpenCaseRequestPacket implements ClientToServerPacket {
    /**
     * About how long GuiCaseRoll's strip runs at 60 frames a second before the reward is shown.
     */
    private static final long ROLL_SECONDS = 15;

    private final String caseId;

    @Override
    public void onReceive(EntityPlayerMP player) {
        Invoke.server(() -> {
            CaseData caseData = CasesManager.getInstance().getCase(caseId);
            if (caseData == null) return;

            // The client hides the button at 0, but the count is checked here again.
            DonatePlayerData data = CasesManager.getInstance().getDonatePlayerData(player.getUniqueID());
            CasePlayerData casePlayerData = data.getCaseData(caseId);
            if (casePlayerData.getAmount() <= 0) return;
            casePlayerData.addCases(-1);
            casePlayerData.setGuaranteeProgress(casePlayerData.getGuaranteeProgress() + 1);

            // A legendary dropped by chance leaves the progress as it is; only the guaranteed one
            // starts it again.
            boolean legendary = casePlayerData.getGuaranteeProgress() >= caseData.getGuaranteeAmount()
                && !caseData.getLegendaryContents().isEmpty();
            IDonateItem reward = legendary ? caseData.getRandomLegendaryItemWithChance() : caseData.getRandomItemWithChance();
            if (legendary) casePlayerData.setGuaranteeProgress(0);
            CasesManager.getInstance().sendPlayerData(player, data.save());

            // The reward waits for the spin: skip, the spin's time or the server's stop completes
            // the future, and the reward is handed over on the rewards thread.
            CompletableFuture<Boolean> future = new CompletableFuture<>();
            MetaPair<UUID, CompletableFuture<Boolean>> task = new MetaPair<>(player.getUniqueID(), future);
            int hash;
            do {
                hash = ThreadLocalRandom.current().nextInt();
            } while (CasesManager.getInstance().getRewardsToGive().putIfAbsent(hash, task) != null);
            int key = hash;
            future.completeOnTimeout(true, ROLL_SECONDS, TimeUnit.SECONDS)
                .thenRunAsync(() -> giveReward(player, caseData, reward, key), CasesManager.getRewardsExecutor());

            new OpenCaseAcceptPacket(reward, legendary, key).sendToPlayer(player);
        });
    }

    /**
     * Gives the reward, or keeps it in the player's temporary storage when it can't be given, logs
     * it, and tells every player about a rare one.
     */
    private static void giveReward(EntityPlayerMP player, CaseData caseData, IDonateItem reward, int key) {
        CasesManager.getInstance().getRewardsToGive().remove(key);
        DonatePlayerData data = CasesManager.getInstance().getDonatePlayerData(player.getUniqueID());
        if (!data.giveItem(player, reward)) data.addItemToStorage(reward);
        Mono.from(MetaDonate.getMongo().getCasesLog().insertOne(new CaseLog(player, reward, caseData.getId())))
            .block(MetaDonate.getMongo().getTimeout());

        ConfigMetaDonate config = ConfigMetaDonate.getInstance();
        if (reward.getRarity().compareTo(config.getCasesMinimumRarity()) < 0) return;
        IChatComponent message = IChatComponent.Serializer.func_150699_a(fill(config.getCasesBroadcastRawMessageOne(), player, caseData, reward));
        message.appendSibling(IChatComponent.Serializer.func_150699_a(fill(config.getCasesBroadcastRawMessageTwo(), player, caseData, reward)));
        MinecraftServer.getServer().getConfigurationManager().sendChatMsg(message);
    }

    private static String fill(String rawMessage, EntityPlayerMP player, CaseData caseData, IDonateItem reward) {
        return rawMessage
            .replace("%player%", player.getCommandSenderName())
            .replace("%case_display_name%", caseData.getDisplayName())
            .replace("%reward_display_name%", reward.getDisplayName())
            .replace("%case_id%", caseData.getId());
    }
}
