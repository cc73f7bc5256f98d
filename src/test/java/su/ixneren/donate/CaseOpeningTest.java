/*
 * Tests the case flow end to end: buying with balance and discount, opening through the roll
 * screen, delivering the reward to the inventory or to storage, the database case log, the chat
 * announcement and the guarantee progress. draw replaces the static CaseData.rand so that every
 * nextInt returns one chosen value, and randomAgain restores a real Random after each test.
 * delivered queues an empty task on the rewards executor and joins it, so a test continues only
 * once the executor has reached that task.
 */
package su.ixneren.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.client.model.Filters;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.server.MinecraftServer;

import org.bson.Document;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import reactor.core.publisher.Flux;

import su.ixneren.donate.client.gui.cases.GuiCaseInfo;
import su.ixneren.donate.client.gui.cases.GuiCaseRoll;
import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.item.CommandItem;
import su.ixneren.donate.common.data.item.MinecraftItem;
import su.ixneren.donate.common.data.player.DonatePlayerData;
import su.ixneren.donate.common.network.cases.OpenCaseRequestPacket;
import su.ixneren.donate.common.network.cases.OpenCaseRequestSkipPacket;
import su.ixneren.donate.common.network.cases.PurchaseManyCasePacket;
import su.ixneren.donate.server.manager.CasesManager;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.injection.BalanceHandler;
import su.ixneren.lib.utils.EnumMetaRarity;

/**
 * Buying, opening and receiving cases through the launcher in client mode. The solar case costs 20 roubles; its
 * chances in draw order are gold blocks 500, diamonds 300, dirt 200, mythic stone 100, legendary stone 1.
 */
class CaseOpeningTest extends RunFolder {

    @AfterEach
    void randomAgain() {
        CaseData.rand = new Random();
    }

    /** Every draw takes value, or the highest one allowed. */
    private static void draw(int value) {
        CaseData.rand = new Random() {
            @Override
            public int nextInt(int bound) {
                // Clamping to bound - 1 keeps the value legal for any bound, including the smaller
                // bounds of other draws.
                return Math.min(value, bound - 1);
            }
        };
    }

    /** Clicks "Открыть" and then "Пропустить", and waits until the reward is handed over. */
    private static void openAndSkip() {
        Launch.handleLine("click 1181 740");
        assertInstanceOf(GuiCaseRoll.class, screen());
        Launch.handleLine("click 960 760");
        delivered();
    }

    private static void delivered() {
        // An empty task is used only to wait until the executor reaches it.
        CompletableFuture.runAsync(() -> {}, CasesManager.getRewardsExecutor()).join();
    }

    private static DonatePlayerData data(String name) {
        return CasesManager.getInstance().getDonatePlayerData(uuid(name));
    }

    /** The item of the player's last case log entry, which has to be of the solar case. */
    private static Document lastLogItem(String name) {
        // blockLast keeps the last of the player's log documents the driver returns, taken as the
        // newest entry.
        Document log = Flux.from(MetaDonate.getMongo().getCasesLog().withDocumentClass(Document.class)
            .find(Filters.eq("uuid", data(name).getPlayer().toString()))).blockLast();
        assertEquals("solar", log.getString("case"));
        return log.get("item", Document.class);
    }

    @Test
    void buyingOneAndTenTakesThePriceLessTheDiscountShownAndOpsPayNothing() {
        start("Buyer");
        BalanceHandler.deposit("Buyer", 250, CurrencyHandler.getRubCurrency());
        Launch.handleLine("/caseview solar");
        // Buying one case costs 20, leaving 230 of the 250.
        Launch.handleLine("click 460 740");
        assertTrue(texts().contains("Открыть (1)"));
        assertEquals(230, roubles("Buyer"));

        // The discount is read from the shown label with every non-digit removed.
        int discount = Integer.parseInt(texts().stream().filter(t -> t.startsWith("§aСкидка")).findFirst().get().replaceAll("\\D", ""));
        Launch.handleLine("click 864 740");
        assertTrue(texts().contains("Открыть (11)"));
        // Ten cases cost 10 × 20 = 200 less the discount.
        assertEquals(230 - (200 - discount), roubles("Buyer"));
        // The assertions only agree with a discount of 10: the pack costs 190, 40 is left, and
        // another pack is 150 short.
        assertTrue(output("click 864 740").contains("не хватает 150 (рубли)"));
        assertTrue(texts().contains("Открыть (11)"));

        // As an op, purchases sent straight to the packet handler cost nothing, so the balance
        // stays at 40 and the solar count grows by ten, from 11 to 21.
        MinecraftServer.getServer().getConfigurationManager().addOp(player("Buyer").getGameProfile());
        new PurchaseManyCasePacket("solar").onReceive(player("Buyer"));
        new PurchaseManyCasePacket("iron").onReceive(player("Buyer"));
        assertEquals(40, roubles("Buyer"));
        assertEquals(21, ClientCaseDataStorage.getInstance().getCasePlayerData("solar").getAmount());
        assertEquals(0, ClientCaseDataStorage.getInstance().getCasePlayerData("iron").getAmount());
    }

    @Test
    void openingSpinsToTheRewardThenGivesAndLogsIt() {
        start("Opener", "--op");
        // Two cases, so the single opening leaves the "Открыть (1)" label checked below.
        Launch.handleLine("/casegive Opener solar 2");
        // With gold taking draws 0 to 499, a draw of 500 lands on the diamonds.
        draw(500);
        Launch.handleLine("/caseview solar");
        openAndSkip();
        // The 64 diamonds land in the first inventory slot.
        assertEquals(64, player("Opener").inventory.mainInventory[0].stackSize);
        assertEquals("minecraft:diamond", lastLogItem("Opener").getString("itemId"));
        assertTrue(CasesManager.getInstance().getRewardsToGive().isEmpty());

        // Waits out the roll so that the result screen is showing.
        Launch.handleLine("wait 2.5");
        assertTrue(texts().containsAll(List.of("ПОЛУЧЕНО:", "Редкий", "Diamond")));
        Launch.handleLine("click 900 900");
        assertInstanceOf(GuiCaseInfo.class, screen());
        // One opening counts 1 towards the guarantee of 10.
        assertTrue(texts().containsAll(List.of("Открыть (1)", "§aПрогресс гаранта:§f §61/10")));
        // A rare item is below the announced rarity.
        assertFalse(player("Opener").chatLog.stream().anyMatch(line -> line.contains("[Кейсы]")));
    }

    @Test
    void mythicDropIsAnnouncedAndTheTenthCaseGivesALegendaryEvenAtStop() {
        start("Lucky", "--op");
        Launch.handleLine("/casegive Lucky solar 2");
        DonatePlayerData progress = data("Lucky");
        // Starting at 8 with two cases, the first opening brings the count to 9 and the second is
        // the tenth.
        progress.getCaseData("solar").setGuaranteeProgress(8);
        progress.save();
        // 1099 is the end of the mythic stone's range (1000 to 1099, after 500 + 300 + 200), and a
        // mythic drop is announced in chat.
        draw(1099);
        Launch.handleLine("/caseview solar");
        openAndSkip();
        assertTrue(output("chat").contains("Chat: [Кейсы] Игрок Lucky открыл Кейс с панелями и получил Stone! [Открыть кейс] <run_command: /caseview solar>"));
        assertEquals("mythic", lastLogItem("Lucky").getString("rarity"));

        Launch.handleLine("esc");
        Launch.handleLine("click 1181 740");
        // The second opening is started and the server stopped before it is skipped; the reward is
        // still logged as legendary, and the guarantee resets to 0.
        Launch.stop();
        assertEquals("legendary", lastLogItem("Lucky").getString("rarity"));
        assertEquals(0, data("Lucky").getCaseData("solar").getGuaranteeProgress());
    }

    @Test
    void rewardThatDoesNotFitWaitsWholeInStorageForGetRewardsWithACommandReward() {
        start("Full");
        EntityPlayerMP player = player("Full");
        // 35 stacks of dirt and one stack of 60 diamonds leave room for only 4 of the 64 diamonds,
        // so the reward cannot fit.
        for (int i = 0; i < 36; i++) {
            player.inventory.mainInventory[i] = new ItemStack((Item) Item.itemRegistry.getObject(i < 35 ? "minecraft:dirt" : "minecraft:diamond"), 60);
        }
        data("Full").addCases("solar", 1);
        draw(500);
        new OpenCaseRequestPacket("solar").onReceive(player);
        // The single pending reward's key is the id the skip packet needs.
        int key = CasesManager.getInstance().getRewardsToGive().keySet().iterator().next();
        new OpenCaseRequestSkipPacket(key).onReceive(player);
        delivered();
        assertEquals(60, player.inventory.mainInventory[35].stackSize);
        // The reward goes to storage whole, and the diamond stack in inventory is left at 60.
        assertEquals(64, data("Full").getStorageItems().get(0).getAmount());
        // Without a case the request is refused.
        new OpenCaseRequestPacket("solar").onReceive(player);
        assertTrue(CasesManager.getInstance().getRewardsToGive().isEmpty());

        // A command reward in storage, with the first slot now free: /getrewards hands out both
        // rewards and runs the command with %player% replaced, and the server's chat shows that
        // player's case info.
        CommandItem command = new CommandItem();
        command.command = "caseplayerinfo %player%";
        command.rarity = EnumMetaRarity.RARE;
        data("Full").addItemToStorage(command);
        player.inventory.mainInventory[0] = null;
        Launch.handleLine("/getrewards");
        assertEquals("§eВыданы §a2 §eпредмета §eиз§a 2", player.chatLog.get(player.chatLog.size() - 1));
        assertTrue(MinecraftServer.getServer().chatLog.contains("§eКейсы игрока§f: §aFull"));
        assertTrue(data("Full").getStorageItems().isEmpty());
    }

    @Test
    void drawsFollowChancesAndTheDiscountRoundsUp() {
        CaseData box = new CaseData("box", "Box", 10, "CURRENCY", "RUB");
        MinecraftItem common = new MinecraftItem("minecraft:dirt", 0, "", 1, EnumMetaRarity.COMMON, true, 2, 0);
        MinecraftItem never = new MinecraftItem("minecraft:stone", 0, "", 1, EnumMetaRarity.LEGENDARY, true, 0, 1);
        MinecraftItem legendary = new MinecraftItem("minecraft:diamond", 0, "", 1, EnumMetaRarity.LEGENDARY, true, 3, 2);
        List.of(legendary, never, common).forEach(box::addItemToCase);
        // The zero-chance item is never drawn; draws of 1 and 2 land on different items, and with
        // a draw of 0 the legendary draw still returns the item that has a chance.
        draw(1);
        assertSame(common, box.getRandomItemWithChance());
        draw(2);
        assertSame(legendary, box.getRandomItemWithChance());
        draw(0);
        assertSame(legendary, box.getRandomLegendaryItemWithChance());
        assertEquals(17, CaseData.getDiscount(33, 10));
    }
}
