/*
 * Drives the client-side GUIs of the mod by starting the launcher with an integrated server and
 * feeding it console lines such as commands, key presses, clicks, mouse moves and wheel turns.
 * Each test checks the open screen and the strings drawn in one rendered frame, and some read what
 * the launcher prints to standard output. Several tests change the client case storage or the
 * config data in memory between steps, so the order of steps inside a test matters. The shared
 * start, screen, text and output helpers come from RunFolder, which also stops the launcher after
 * every test.
 */
package su.ixneren.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.launchwrapper.Launch;

import org.junit.jupiter.api.Test;

import su.ixneren.donate.client.gui.GuiBank;
import su.ixneren.donate.client.gui.cases.GuiCaseInfo;
import su.ixneren.donate.client.gui.cases.GuiCaseList;
import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.config.MetaDonateConfig;
import su.ixneren.donate.common.data.cases.EnumCaseObtainType;
import su.ixneren.donate.common.data.item.MinecraftItem;
import su.ixneren.donate.common.network.OpenMenuPacket;
import su.ixneren.donate.common.network.PacketCloseGuiS2C;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.injection.BalanceHandler;

/**
 * Starts the mod through the launcher in client mode (integrated server, one player) and drives it with the
 * launcher's input lines.
 */
class ClientSideTest extends RunFolder {

    @Test
    void caseListShowsTheJoinedPlayersCasesAndOpensOne() {
        // Steve starts as operator and gives himself three iron cases. The info screen later shows
        // that count as "Открыть (3)".
        start("Steve", "--op");
        Launch.handleLine("/casegive Steve iron 3");
        Launch.handleLine("key K");
        assertInstanceOf(GuiCaseList.class, screen());
        List<String> list = texts();
        List<String> names = List.of("Железный", "Золотой", "панелями", "Аниме", "миньонами", "Дракониевый", "иванчелы", "лололошки");
        // The filter keeps only the case names, so this asserts both which cases appear and the
        // order they are drawn in.
        assertEquals(names, list.stream().filter(names::contains).collect(Collectors.toList()));
        assertTrue(list.contains("Осталось 25 круток до"));

        // The click lands on the iron case, which the switch to GuiCaseInfo shows.
        Launch.handleLine("click 480 245");
        assertInstanceOf(GuiCaseInfo.class, screen());
        assertTrue(texts().contains("Открыть (3)"));
        Launch.handleLine("esc");
        assertInstanceOf(GuiCaseList.class, screen());
        // The mouse still rests on the iron case: its tooltip.
        assertTrue(texts().contains("§aПрогресс гаранта: §60 из 25"));
        Launch.handleLine("esc");
        assertNull(screen());

        // With a ninth case the list scrolls; the iron case scrolled under the header does not answer there.
        ClientCaseDataStorage.getInstance().getCases().add(ClientCaseDataStorage.getInstance().getCases().get(1));
        Launch.handleLine("key K");
        Launch.handleLine("wheel -1200");
        Launch.handleLine("click 480 180");
        assertInstanceOf(GuiCaseList.class, screen());
        assertFalse(texts().contains("§aПрогресс гаранта: §60 из 25"));
    }

    @Test
    void obtainHelpOpensOverTheCaseAndVoteOpensTheLink() {
        start("Steve");
        Launch.handleLine("/caseview iron");
        // This click opens the help modal for the viewed case. The click on the following line
        // closes it again, which leaves no modal pane.
        Launch.handleLine("click 459 721");
        assertTrue(texts().contains("§aПомощь: §fЖелезный кейс"));
        Launch.handleLine("click 899 752");
        assertNull(((GuiScreenMeta) screen()).getCurrentModalPane());

        // The gold case's obtain type is changed in the client storage only, before its info
        // screen is opened. The help modal then shows the vote variant.
        ClientCaseDataStorage.getInstance().getCases().get(1).caseObtainType = EnumCaseObtainType.VOTE;
        Launch.handleLine("/caseview gold");
        Launch.handleLine("click 459 721");
        List<String> help = texts();
        assertTrue(help.contains("§aПомощь: §fГолосование"));
        // The button is located by where its label was drawn, so the click does not rely on fixed
        // coordinates. Clicking 5 px below the label's top edge keeps it inside the label.
        FontRenderer.DrawnString vote = Minecraft.getMinecraft().fontRenderer.drawnStrings.stream().filter(s -> s.text().equals("Проголосовать")).findFirst().get();
        assertTrue(output("click " + vote.x() + " " + (vote.y() + 5)).contains("Opening URL: https://example.org/vote"));
        assertNull(((GuiScreenMeta) screen()).getCurrentModalPane());
    }

    @Test
    void caseViewOpensTheCaseOverTheListOrTheListOrTellsTheError() {
        start("Steve");
        // Clearing the last drawn stack means a match below can only come from this screen's
        // render.
        RenderItem.lastDrawn = null;
        // "GOLD" in upper case still finds the gold case, so the id lookup here does not depend on
        // case.
        Launch.handleLine("/caseview GOLD");
        assertInstanceOf(GuiCaseInfo.class, screen());
        assertTrue(texts().contains("Золотой"));
        // The case's Minecraft items are drawn as their stacks.
        assertTrue(ClientCaseDataStorage.getInstance().getCases().get(1).getContents().stream().anyMatch(item -> item instanceof MinecraftItem minecraftItem && minecraftItem.getItemStack() == RenderItem.lastDrawn));
        // The info screen opened by the command sits over the case list, which is kept as its
        // previous screen.
        assertInstanceOf(GuiCaseList.class, ((GuiScreenMeta) screen()).previousGui);

        // An unknown id leaves the case list on screen instead of an info screen.
        Launch.handleLine("/caseview nope");
        assertInstanceOf(GuiCaseList.class, screen());

        Launch.handleLine("/caseview");
        // With no argument the command answers in chat, so the last chat line is checked.
        assertEquals("§cНедостаточно аргументов. Нужно указать айди кейса который хотите посмотреть", player("Steve").chatLog.get(player("Steve").chatLog.size() - 1));
    }

    @Test
    void navigationBarSwitchesPagesAndLeavesDisabledOnesOut() {
        start("Steve");
        // The disabled entry is added after start, and the bar drawn afterwards has no "навыки"
        // tab.
        MetaDonateConfig.CONFIG_META_DONATE.getData().disabled.add("buylevel");
        Launch.handleLine("/cases");
        List<String> bar = texts();
        assertTrue(bar.containsAll(List.of("кейсы", "статусы", "бустеры", "банк")));
        assertFalse(bar.contains("навыки"));

        FontRenderer.DrawnString bank = Minecraft.getMinecraft().fontRenderer.drawnStrings.stream().filter(s -> s.text().equals("банк")).findFirst().get();
        Launch.handleLine("click " + bank.x() + " " + (bank.y() + 5));
        assertInstanceOf(GuiBank.class, screen());
        FontRenderer.DrawnString cases = Minecraft.getMinecraft().fontRenderer.drawnStrings.stream().filter(s -> s.text().equals("кейсы")).findFirst().get();
        Launch.handleLine("click " + cases.x() + " " + (cases.y() + 5));
        assertInstanceOf(GuiCaseList.class, screen());
    }

    @Test
    void bankSellsAPackForRoublesAndTellsTheShortfall() {
        start("Buyer");
        // 60 roubles are deposited. The gold balance is read first so the later check does not
        // depend on gold held from earlier.
        BalanceHandler.deposit("Buyer", 60, CurrencyHandler.getRubCurrency());
        double gold = BalanceHandler.getBalance("Buyer", CurrencyHandler.getCurrencyById("GOLD"));
        Launch.handleLine("/bank");
        assertInstanceOf(GuiBank.class, screen());
        assertTrue(texts().contains("Мешок золота"));

        // The pack costs 50 roubles: 60 − 50 leaves 10, and 1 000 gold is added.
        assertTrue(output("click 355 601").contains("ПОЛУЧЕНО: 1 000 золото"));
        assertEquals(10, roubles("Buyer"));
        assertEquals(gold + 1000, BalanceHandler.getBalance("Buyer", CurrencyHandler.getCurrencyById("GOLD")));
        assertTrue(texts().contains("§a10 §fрубли"));

        // A second purchase needs 50 but only 10 is left, so the message names a shortfall of 40
        // and the balance stays at 10.
        assertTrue(output("click 355 601").contains("не хватает 40 (рубли)"));
        assertEquals(10, roubles("Buyer"));
    }

    @Test
    void serverOpensTheMenuAndClosesTheScreen() {
        start("Steve");
        // Both packets are sent from the server side to Steve's client, which opens the in-game
        // menu and then closes every screen.
        new OpenMenuPacket().sendToPlayer(player("Steve"));
        assertInstanceOf(GuiIngameMenu.class, screen());
        new PacketCloseGuiS2C().sendToPlayer(player("Steve"));
        assertNull(screen());
    }
}
