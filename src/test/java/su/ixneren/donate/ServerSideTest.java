/*
 * Runs the mod through the launcher as a dedicated server on the shared in-memory MongoDB,
 * starting a server before each test. It checks that the default cases are stored once and read
 * back, and what a joining client receives. It also checks the hash offer that skips resending the
 * cases, the console admin commands, and the reward storage that /getrewards empties. Player data
 * is kept across tests in the database, so some tests read a starting amount first or delete a
 * player's record. Console replies are read from the lines added to the server chat log by each
 * command.
 */
package su.ixneren.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.client.model.Filters;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import reactor.core.publisher.Mono;

import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.item.MinecraftItem;
import su.ixneren.donate.common.network.cases.CaseDataOffer;
import su.ixneren.donate.server.manager.CasesManager;
import su.ixneren.lib.utils.EnumMetaRarity;

/**
 * Starts the mod through the launcher as a dedicated server against an in-memory MongoDB that outlives each start.
 */
class ServerSideTest extends RunFolder {

    private static final List<String> DEFAULT_CASES = Arrays.asList("iron", "gold", "solar", "anime", "minion", "draconic", "ivanchela", "lololoshka");

    @BeforeEach
    void start() {
        Launch.start("--server", "--dir", runDirectory.getPath());
    }

    /**
     * Only the lines added by this command are returned. They are copied because subList is a view
     * of a log that keeps growing.
     */
    private static List<String> console(String line) {
        List<String> log = MinecraftServer.getServer().chatLog;
        int from = log.size();
        Launch.handleLine(line);
        return new ArrayList<>(log.subList(from, log.size()));
    }

    private static EntityPlayerMP join(String name) {
        // The client storage is emptied before joining, so the checks see only what the join
        // delivered.
        ClientCaseDataStorage.getInstance().setCases(new ArrayList<>());
        ClientCaseDataStorage.getInstance().setDonatePlayerData(null);
        Launch.join(name, false);
        return MinecraftServer.getServer().getConfigurationManager().func_152612_a(name);
    }

    private static long storedCases() {
        // The count publisher is wrapped in a Mono and blocked on, to get the number of stored
        // cases.
        return Mono.from(MetaDonate.getMongo().getCases().countDocuments()).block();
    }

    @Test
    void defaultCasesAreWrittenOnceAndReadBackOnTheNextStart() {
        assertEquals(DEFAULT_CASES, CasesManager.getInstance().getCases().stream().map(CaseData::getId).collect(Collectors.toList()));
        // A restart on the same database must read the cases back instead of writing a second set.
        // The count of 8 afterwards shows that.
        Launch.stop();
        Launch.start("--server", "--dir", runDirectory.getPath());

        List<CaseData> cases = CasesManager.getInstance().getCases();
        assertEquals(DEFAULT_CASES, cases.stream().map(CaseData::getId).collect(Collectors.toList()));
        assertEquals(8, storedCases());
        CaseData gold = CasesManager.getInstance().getCase("gold");
        assertEquals("Золотой кейс", gold.getDisplayName());
        assertEquals("GOLD", gold.getCurrency().getCurrencyId());
        assertEquals(5, gold.getContents().size());
        assertEquals(1, gold.getLegendaryContents().size());
        assertEquals(64, gold.getContents().stream().filter(e -> e.getRarity() == EnumMetaRarity.RARE).findFirst().get().getAmount());
    }

    @Test
    void joiningPlayerGetsTheCasesAndItsOwnData() {
        UUID uuid = uuid("Steve");
        // Steve's solar count may come from earlier tests, so it is read before 3 are added and
        // compared as held + 3.
        int held = CasesManager.getInstance().getDonatePlayerData(uuid).getCaseData("solar").getAmount();
        CasesManager.getInstance().getDonatePlayerData(uuid).addCases("solar", 3);
        join("Steve");

        ClientCaseDataStorage storage = ClientCaseDataStorage.getInstance();
        assertEquals(DEFAULT_CASES, storage.getCases().stream().map(CaseData::getId).collect(Collectors.toList()));
        // The second item of the gold case reaches the client as a stack of 64 diamonds.
        ItemStack diamonds = ((MinecraftItem) storage.getCases().get(1).getContents().get(1)).getItemStack();
        assertEquals("minecraft:diamond", Item.itemRegistry.getNameForObject(diamonds.getItem()));
        assertEquals(64, diamonds.stackSize);
        assertEquals(held + 3, storage.getCasePlayerData("solar").getAmount());
    }

    @Test
    void offerWithTheClientsOwnHashAsksForNothing() {
        join("Steve");
        List<CaseData> received = ClientCaseDataStorage.getInstance().getCases();

        // An offer carrying the hash of the server's cases leaves the client list as the same
        // object.
        new CaseDataOffer(CasesManager.getInstance().getCases().hashCode()).onReceive(Minecraft.getMinecraft());
        assertSame(received, ClientCaseDataStorage.getInstance().getCases());

        // Hash 0 differs, so the client takes a new list.
        new CaseDataOffer(0).onReceive(Minecraft.getMinecraft());
        assertNotSame(received, ClientCaseDataStorage.getInstance().getCases());
    }

    @Test
    void consoleAdminCommandsAnswerWithTheirLines() {
        assertEquals(Arrays.asList("§a/casehelp §f- §eПомощь", "§a/casegive §f- §eВыдать кейс", "§a/caseplayerinfo §f- §eИнформация о кейсах игрока"), console("casehelp"));
        // Each failing command answers with one line: an unknown player, a missing argument, or a
        // count that is not a number.
        assertEquals(List.of("§cНе удалось найти игрока§f: §eNobody!"), console("casegive Nobody gold 2"));
        assertEquals(List.of("§c/caseplayerinfo <ник игрока>"), console("caseplayerinfo"));
        assertEquals(List.of("§cКоличество кейсов должно быть числом!"), console("casegive Steve gold two"));
    }

    @Test
    void caseGiveReachesAnOnlinePlayersClientAndCasePlayerInfo() {
        join("Alex");
        // The given cases reach the online client's storage at once. An unknown case id answers
        // with an error.
        assertEquals(List.of("§aКейс§7(gold§fx§72)§a выдан на игрока§f: Alex"), console("casegive Alex gold 2"));
        assertEquals(2, ClientCaseDataStorage.getInstance().getCasePlayerData("gold").getAmount());
        assertEquals(List.of("§cНе удалось найти кейс§f: §enope!"), console("casegive Alex nope 1"));
        assertTrue(console("caseplayerinfo Alex").contains("§f- §egold §a2шт"));
    }

    @Test
    void storedRewardsAreAnnouncedAtJoinAndGivenByGetRewards() {
        UUID uuid = uuid("Kit");
        // Kit's record is deleted first, so exactly one stored item exists when the player joins.
        Mono.from(MetaDonate.getMongo().getDonatePlayerData().deleteMany(Filters.eq("uuid", uuid.toString()))).block();
        CasesManager.getInstance().getDonatePlayerData(uuid).addItemToStorage(new MinecraftItem("minecraft:diamond", 0, "", 3, EnumMetaRarity.RARE, true, 1, 0));

        EntityPlayerMP player = join("Kit");
        assertTrue(player.chatLog.contains("§eУ вас есть §a1 §eпредмет во временном хранилище"));

        player.chatLog.clear();
        // With every slot full of dirt, the first /getrewards gives 0 of 1. After the inventory is
        // emptied, the second call gives the item.
        Arrays.fill(player.inventory.mainInventory, new ItemStack((Item) Item.itemRegistry.getObject("minecraft:dirt"), 64, 0));
        MinecraftServer.getServer().getCommandManager().executeCommand(player, "/getrewards");
        Arrays.fill(player.inventory.mainInventory, null);
        MinecraftServer.getServer().getCommandManager().executeCommand(player, "/getrewards");
        assertEquals(List.of("§eВыдано §a0 §eпредметов §eиз§a 1", "§eВыдан §a1 §eпредмет §eиз§a 1"), player.chatLog);
        assertEquals(3, Arrays.stream(player.inventory.mainInventory).filter(s -> s != null).mapToInt(s -> s.stackSize).sum());

        // The third call has nothing left and adds the third chat line.
        MinecraftServer.getServer().getCommandManager().executeCommand(player, "/getrewards");
        assertEquals("§eУ вас нет предметов во временном хранилище", player.chatLog.get(2));
    }
}
