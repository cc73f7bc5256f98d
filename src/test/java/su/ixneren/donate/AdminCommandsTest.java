/*
 * Tests the admin commands through RunFolder's launcher. Each test starts a player, as op where
 * needed, feeds lines to Launch.handleLine and checks three things: the chat lines sent back, the
 * case as persisted in the database, and the open screen or the files written. told isolates the
 * output of a single line, stored reads the persisted copy of a case, and items narrows a case's
 * contents to MinecraftItem entries.
 */
package su.ixneren.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.client.model.Filters;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.launchwrapper.Launch;

import org.junit.jupiter.api.Test;

import reactor.core.publisher.Mono;

import su.ixneren.donate.client.gui.cases.GuiCaseList;
import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.item.MinecraftItem;
import su.ixneren.donate.server.manager.CasesManager;
import su.ixneren.lib.utils.EnumMetaRarity;

/**
 * The admin commands as an admin runs them from the client (an op's chat commands), with their error lines.
 */
class AdminCommandsTest extends RunFolder {

    /** The case as the database holds it. */
    private static CaseData stored(String id) {
        // Blocks on the reactive driver's first matching document, so a case id absent from the
        // database yields null.
        return Mono.from(MetaDonate.getMongo().getCases().find(Filters.eq("id", id)).first()).block();
    }

    /**
     * Contents of any other type are dropped, so the assertions can read MinecraftItem fields
     * directly.
     */
    private static List<MinecraftItem> items(CaseData data) {
        return data.getContents().stream().filter(MinecraftItem.class::isInstance).map(MinecraftItem.class::cast).collect(Collectors.toList());
    }

    /** The chat lines the player was told for one line. */
    private static List<String> told(String name, String line) {
        List<String> log = player(name).chatLog;
        // The log size before the line marks where this command's output starts; copying the
        // sublist keeps the result fixed while the live log keeps growing.
        int from = log.size();
        Launch.handleLine(line);
        return new ArrayList<>(log.subList(from, log.size()));
    }

    @Test
    void addCaseItemStoresTheHeldStackAndTellsEachWrongInputOnce() {
        start("Steve", "--op");
        // With an empty hand, even complete arguments only get the held-item error; each following
        // line corrects one input, so every error is seen exactly once.
        assertEquals(List.of("§cВ руке должен быть предмет"), told("Steve", "/addcaseitem draconic rare 5"));
        // Puts a stack of three diamonds in hand for the remaining lines.
        Launch.handleLine("give minecraft:diamond 3");
        assertEquals(List.of("§cНедостаточно аргументов. Нужно указать айди кейса в который нужно добавить предмет, а также его редкость и шанс"), told("Steve", "/addcaseitem draconic rare"));
        assertEquals(List.of("§cКейс с таким айди не найден"), told("Steve", "/addcaseitem nope rare 5"));

        // The unknown rarity name is accepted and stored as COMMON, as asserted below; the chance
        // of 7 is what picks the new entry out of the stored case.
        assertEquals(List.of("§aУспех"), told("Steve", "/addcaseitem draconic unknown 7"));
        MinecraftItem added = items(stored("draconic")).stream().filter(i -> i.chance == 7).findFirst().get();
        assertEquals("minecraft:diamond", added.itemId);
        assertEquals(3, added.amount);
        assertEquals(EnumMetaRarity.COMMON, added.rarity);
        // Every client's case list is refreshed.
        assertTrue(ClientCaseDataStorage.getInstance().getCases().get(5).getContents().contains(added));
    }

    @Test
    void caseGiveReachesAnOfflinePlayerAndRefusesBadInput() {
        start("Away");
        // Stopping the first client leaves that player offline when the op gives the cases.
        Launch.stop();
        start("Steve", "--op");
        UUID away = uuid("Away");
        // The count before the give, so the check below holds whatever the stored data already
        // contained.
        int held = CasesManager.getInstance().getDonatePlayerData(away).getCaseData("minion").getAmount();
        assertEquals(List.of("§aКейс§7(minion§fx§74)§a выдан на оффлайн игрока§f: Away"), told("Steve", "/casegive Away minion 4"));
        assertEquals(held + 4, CasesManager.getInstance().getDonatePlayerData(away).getCaseData("minion").getAmount());

        // A zero amount is refused, a missing amount prints the usage line, and an unknown name in
        // caseplayerinfo is reported as not found.
        assertEquals(List.of("§cКоличество кейсов не может быть нулевым!"), told("Steve", "/casegive Away minion 0"));
        assertEquals(List.of("§c/casegive <ник игрока> <айди кейса> <количество>"), told("Steve", "/casegive Away minion"));
        assertEquals(List.of("§cНе удалось найти игрока§f: §eNobody!"), told("Steve", "/caseplayerinfo Nobody"));
    }

    @Test
    void playersWhoAreNotOpsGetTheCaseListAndNoAdminCommands() {
        start("Guest");
        Launch.handleLine("give minecraft:diamond 1");
        // Even while holding an item, a non-op is refused by the standard permission message, and
        // /cases show opens the ordinary case list instead of the chest.
        assertEquals(List.of("§cYou do not have permission to use this command."), told("Guest", "/addcaseitem iron rare 5"));
        Launch.handleLine("/cases show iron");
        assertInstanceOf(GuiCaseList.class, screen());
    }

    @Test
    void showOpensTheCaseItemsAsAChest() {
        start("Steve", "--op");
        Launch.handleLine("/cases show iron");
        assertInstanceOf(GuiChest.class, screen());
        List<String> texts = texts();
        for (MinecraftItem item : items(CasesManager.getInstance().getCase("iron"))) {
            assertTrue(texts.contains(item.getItemStack().getDisplayName()));
        }
        assertEquals(45, player("Steve").openContainer.inventorySlots.size());
        // An unknown case id falls back to the case list screen.
        Launch.handleLine("/cases show nope");
        assertInstanceOf(GuiCaseList.class, screen());
    }

    @Test
    void getNameStoresTheNamesTheClientShowsWithoutColourCodes() {
        start("Steve", "--op");
        // The custom name contains both a § code and an & code, and getname must strip both to
        // leave the plain name checked below.
        CasesManager.getInstance().getCase("solar").addItemToCase(new MinecraftItem("minecraft:gold_ingot", 0, "{display:{Name:\"§6Слиток &lзолота\",},}", 1, EnumMetaRarity.RARE, true, 5, 0));
        assertEquals(List.of("§eКейс обновлен"), told("Steve", "/cases getname solar"));
        // No screen opens; the command only rewrites the stored case.
        assertNull(screen());

        List<MinecraftItem> named = items(stored("solar"));
        assertTrue(named.stream().anyMatch(i -> i.nbt.contains("Слиток") && i.displayName.equals("Слиток золота")));
    }

    @Test
    void getImageWritesAnIconOfEveryItemAndStoresItsUrl() throws IOException {
        start("Steve", "--op");
        File dir = new File("image");
        // Files already in the directory are recorded, so the finally block deletes only the icons
        // this test made and removes the directory only if it started empty or absent.
        List<String> before = dir.exists() ? Arrays.asList(dir.list()) : List.of();
        try {
            assertEquals(List.of("§eКейс обновлен"), told("Steve", "/cases getimage anime 32"));
            assertNull(screen());
            List<MinecraftItem> items = items(stored("anime"));
            for (MinecraftItem item : items) {
                // The stored url without its first character names the icon file inside the
                // directory, and each icon must be the requested 32 pixels square.
                BufferedImage icon = ImageIO.read(new File(dir, item.url.substring(1)));
                assertEquals(32, icon.getWidth());
                assertEquals(32, icon.getHeight());
            }
            // Exactly one new file is written per item.
            assertEquals(items.size(), dir.list().length - before.size());
        } finally {
            for (File file : dir.exists() ? dir.listFiles() : new File[0]) {
                if (!before.contains(file.getName())) {
                    file.delete();
                }
            }
            if (before.isEmpty()) {
                dir.delete();
            }
        }
    }

    @Test
    void openUrlOpensTheLinkOnThePlayersOwnClient() {
        start("Steve");
        // The launcher output shows the client opening the whole argument, space included; with no
        // argument, only the usage line is told.
        assertTrue(output("/openurl https://example.org/a b").contains("Opening URL: https://example.org/a b"));
        assertEquals(List.of("/openurl <url>"), told("Steve", "/openurl"));
    }
}
