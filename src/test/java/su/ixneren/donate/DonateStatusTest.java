/*
 * Tests the donate status page through the launcher in client mode: opening the list, the order of
 * the groups, the detail pane of a group, and purchases. Purchases are made by clicks or by
 * sending PacketGroupPurchaseRequest directly. Results are read from the modal pane of the open
 * GuiScreenMeta, the rouble balance, and the group end time kept in PlayerDataStorage, which
 * daysLeft turns into whole days. Each test deposits its own roubles under a fresh player name, so
 * the balances start from a known amount.
 */
package su.ixneren.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.minecraft.launchwrapper.Launch;

import org.junit.jupiter.api.Test;

import su.ixneren.donate.client.gui.donate.GuiDonateList;
import su.ixneren.donate.client.gui.donate.panes.ModalPaneDonateInfo;
import su.ixneren.donate.client.gui.donate.panes.ModalPaneDonateResult;
import su.ixneren.donate.common.config.ConfigDonateGroups;
import su.ixneren.donate.common.network.donate.PacketGroupPurchaseRequest;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.injection.BalanceHandler;
import su.ixneren.lib.handlers.storage.PlayerDataStorage;

/**
 * The "статусы" page from the launcher in client mode: the list from the nav bar, a group's details, purchases.
 */
class DonateStatusTest extends RunFolder {

    /**
     * The display names in the order the list must show them, from lowest to highest weight.
     */
    static final List<String> NAMES = List.of("VIP", "Premium", "Deluxe", "Legend");

    /** Days from now until the player's group ends. */
    static long daysLeft(String name, String group) {
        long end = PlayerDataStorage.find(name).groups.getOrDefault(group, 0L);
        return Math.round((end - System.currentTimeMillis()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    static Object pane() {
        return ((GuiScreenMeta) screen()).getCurrentModalPane();
    }

    @Test
    void navBarOpensTheGroupsOnSale() {
        start("Steve");
        Launch.handleLine("/cases");
        // The click hits the "статусы" tab of the navigation bar on the case list.
        Launch.handleLine("click 736 149");
        assertInstanceOf(GuiDonateList.class, screen());
        assertTrue(texts().containsAll(List.of("365 ДНЕЙ", "3000 ")));
    }

    @Test
    void listIsSortedByWeightWhateverTheConfigOrder() {
        start("Steve");
        // The group list in the config is reversed in memory. The order shown must still come out
        // by weight.
        Collections.reverse(ConfigDonateGroups.CONFIG_DONATE_GROUPS.getData().groups);
        Launch.handleLine("/donate");
        assertEquals(NAMES, texts().stream().filter(NAMES::contains).collect(Collectors.toList()));
    }

    @Test
    void groupDetailsShowThePricesAndOpenTheGroupsPage() {
        start("Steve");
        Launch.handleLine("/donate");
        // The click opens the VIP group's detail pane.
        Launch.handleLine("click 385 400");
        assertInstanceOf(ModalPaneDonateInfo.class, pane());
        List<String> texts = texts();
        // VIP sells 3 months for 240 and one month for 100.
        assertTrue(texts.containsAll(List.of("купить на 3 мес. за", "§a240", "купить на месяц за", "§a100")));
        assertTrue(output("click 960 810").contains("Opening URL: https://example.org/donate/vip"));

        // A yearly group has no three-month offer.
        Launch.handleLine("esc");
        Launch.handleLine("/donate");
        // This click opens the Legend group, whose offer is a year for 3 000.
        Launch.handleLine("click 1570 400");
        texts = texts();
        assertTrue(texts.containsAll(List.of("купить на год за", "§a3 000")));
        assertFalse(texts.contains("купить на 3 мес. за"));
    }

    @Test
    void buyingWithRoublesGrantsTheGroupAndWithoutTellsWhy() {
        start("Rich");
        BalanceHandler.deposit("Rich", 300, CurrencyHandler.getRubCurrency());
        Launch.handleLine("/donate");
        Launch.handleLine("click 385 400");
        // With 300 roubles the 3-month VIP offer costs 240: 300 − 240 leaves 60, and the group
        // ends in 90 days.
        assertTrue(output("click 960 600").contains("группа vip до"));
        assertInstanceOf(ModalPaneDonateResult.class, pane());
        assertTrue(texts().containsAll(List.of("ПОКУПКА ГРУППЫ VIP", "УСПЕШНО", "Статус VIP выдан на 90 дней.")));
        assertEquals(60, roubles("Rich"));
        assertEquals(90, daysLeft("Rich", "vip"));
        // This click closes the result pane.
        Launch.handleLine("click 960 770");
        assertNull(pane());

        Launch.handleLine("click 385 400");
        // Buying the one-month offer for 100 with only 60 fails. The balance and the end date stay
        // the same.
        Launch.handleLine("click 960 705");
        assertTrue(texts().containsAll(List.of("НЕУДАЧА", "Недостаточно рублей: статус стоит 100, на счету 60.")));
        assertEquals(60, roubles("Rich"));
        assertEquals(90, daysLeft("Rich", "vip"));
    }

    @Test
    void priceAndTermFollowTheButtonNotTheMonthsSent() {
        start("Payer");
        BalanceHandler.deposit("Payer", 10000, CurrencyHandler.getRubCurrency());
        Launch.handleLine("/donate");
        // The packet bypasses the GUI. Premium for one month costs 250 (10 000 − 9 750) and lasts
        // 30 days.
        new PacketGroupPurchaseRequest("premium", 1).sendToServer();
        assertEquals(9750, roubles("Payer"));
        assertEquals(30, daysLeft("Payer", "premium"));
        // The reduction is for 30-day groups only; other month counts buy the group's own term.
        new PacketGroupPurchaseRequest("legend", 3).sendToServer();
        assertEquals(6750, roubles("Payer"));
        assertEquals(365, daysLeft("Payer", "legend"));

        // An unknown group takes no money. The result pane still titled Legend is checked.
        new PacketGroupPurchaseRequest("nope", 1).sendToServer();
        assertEquals(6750, roubles("Payer"));
        assertInstanceOf(ModalPaneDonateResult.class, pane());
        assertTrue(texts().contains("ПОКУПКА ГРУППЫ Legend"));
    }

    @Test
    void operatorsPayNothing() {
        start("Boss", "--op");
        Launch.handleLine("/donate");
        // An operator gets Legend for its 365-day term and pays nothing: the balance never left 0.
        new PacketGroupPurchaseRequest("legend", 12).sendToServer();
        assertTrue(texts().contains("УСПЕШНО"));
        assertEquals(0, roubles("Boss"));
        assertEquals(365, daysLeft("Boss", "legend"));
    }
}
