/*
 * Drives the global booster shop through the launcher in client mode, using clicks at fixed screen
 * pixels, direct C2SBuyGlobalBooster sends, and the HUD text from the launcher's screen output.
 * The server's BoostersManager list and the client's BoosterClientListener list are static and
 * outlive a test, so both are emptied before each one. Prices and durations come from the boosters
 * config, except in the last test, which writes its own Boosters.json and deletes it afterwards.
 */
package su.ixneren.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.launchwrapper.Launch;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import su.ixneren.donate.client.boosters.BoosterClientListener;
import su.ixneren.donate.client.gui.boosters.global.GuiBuyGlobalBooster;
import su.ixneren.donate.common.network.buybooster.C2SBuyGlobalBooster;
import su.ixneren.donate.server.manager.BoostersManager;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.injection.BalanceHandler;

/**
 * Global boosters from the launcher in client mode: the shop from the nav bar, a purchase, and the HUD.
 */
class BoosterTest extends RunFolder {

    /** The first card's "Купить" and the modal's "Купить за" button, in screen pixels. */
    private static final String CARD_BUY = "click 1340 320";
    private static final String MODAL_BUY = "click 910 750";

    @BeforeEach
    void noBoostersRunning() {
        // getActiveBoosters returns the manager's live list, so clearing it empties the server's
        // running boosters.
        BoostersManager.getInstance().getActiveBoosters().clear();
        BoosterClientListener.boosters = new ArrayList<>();
    }

    @Test
    void navBarOpensTheShopWithTheConfiguredBoosters() {
        start("Steve");
        // Opens the navigation bar with K, then clicks the button that leads to the booster shop.
        Launch.handleLine("key K");
        Launch.handleLine("click 941 149");
        assertInstanceOf(GuiBuyGlobalBooster.class, screen());
        List<String> shop = texts();
        assertTrue(shop.containsAll(List.of("Глобальные бустеры", "§fАктивирует бустер опыта x2§a",
            "§fПродолжительность: §a1 час", "§fАктивирует бустер золота x2§a", "§fПродолжительность: §a30 минут")));
    }

    @Test
    void purchaseActivatesTheBoosterAndTheHudShowsItsBuyerAndTimeLeft() {
        start("Buyer");
        // 150 roubles before buying; the 50 left afterwards means the experience booster cost 100.
        BalanceHandler.deposit("Buyer", 150, CurrencyHandler.getRubCurrency());
        Launch.handleLine("/buybooster");
        Launch.handleLine(CARD_BUY);
        assertTrue(texts().contains("Купить за"));
        Launch.handleLine(MODAL_BUY);

        assertEquals(50, roubles("Buyer"));
        // A successful purchase closes the modal and the shop.
        assertNull(screen());
        String hud = output("screen");
        assertTrue(hud.contains("бустер опыта x2"));
        assertTrue(hud.contains("§aБустер опыта x2"));
        assertTrue(hud.contains("§7Активировал: §fBuyer"));
        // Both wordings are accepted because the time left may already have dropped below one hour
        // by the time the HUD is drawn.
        assertTrue(hud.contains("§7Осталось: §f59 минут") || hud.contains("§7Осталось: §f1 час"));
        assertTrue(hud.contains("§eСпасибо за поддержку сервера!"));
    }

    @Test
    void purchaseIsRefusedWhenShortOfTheBoostersOwnCurrency() {
        start("Poor");
        // 60 roubles against the 100 price gives the 40 short reported in the failure line, and
        // the shop screen stays open.
        BalanceHandler.deposit("Poor", 60, CurrencyHandler.getRubCurrency());
        Launch.handleLine("/buybooster");
        Launch.handleLine(CARD_BUY);
        assertTrue(output(MODAL_BUY).contains("НЕУДАЧА: не хватает 40 (рубли)"));
        assertInstanceOf(GuiScreenMeta.class, screen());

        // An unknown booster id sent directly changes nothing: the balance stays at 60 and neither
        // list gains a booster.
        new C2SBuyGlobalBooster("nope").sendToServer();
        assertEquals(60, roubles("Poor"));
        assertTrue(BoostersManager.getInstance().getActiveBoosters().isEmpty());
        assertTrue(BoosterClientListener.boosters.isEmpty());
    }

    @Test
    void opPaysNothing() {
        // An op buys the gold booster without any GOLD being taken, and the booster is recorded
        // under the op's name.
        start("Admin", "--op");
        new C2SBuyGlobalBooster("gold").sendToServer();
        assertEquals(0, BalanceHandler.getBalance("Admin", CurrencyHandler.getCurrencyById("GOLD")));
        assertEquals("Admin", BoostersManager.getInstance().getActiveBoosters().get(0).getByName());
        String hud = output("screen");
        assertTrue(hud.contains("§7Осталось: §f30 минут") || hud.contains("§7Осталось: §f29 минут"));
    }

    @Test
    void laterJoinGetsTheRunningBoostersAndAnExpiredOneLeavesTheHud() {
        start("Admin", "--op");
        new C2SBuyGlobalBooster("exp").sendToServer();
        new C2SBuyGlobalBooster("drop").sendToServer();
        // Empties the first client's list so that the later join alone must refill it.
        BoosterClientListener.boosters = new ArrayList<>();
        Launch.join("Alex", false);
        // Both boosters arrive in activation order, the second being the drop booster, also bought
        // by the op.
        assertEquals(2, BoosterClientListener.boosters.size());
        assertEquals("Admin", BoosterClientListener.boosters.get(1).getByName());

        // Expiring only the client's copy of the first booster removes it from the HUD while the
        // drop booster still shows.
        BoosterClientListener.boosters.get(0).endTime = System.currentTimeMillis() - 1;
        String hud = output("screen");
        assertFalse(hud.contains("бустер опыта x2"));
        assertTrue(hud.contains("бустер дропа x2"));

        // An endTime of 0 expires the server's drop booster; getActiveBoosters removes it, so the
        // next join receives only exp.
        BoostersManager.getInstance().getActiveBoosters().get(1).endTime = 0;
        Launch.join("Bob", false);
        assertEquals(List.of("exp"), BoosterClientListener.boosters.stream().map(b -> b.getId()).toList());
    }

    @Test
    void editedConfigIsReadAndItsDurationTold() throws IOException {
        File config = new File(runDirectory, "config/metalib/Boosters.json");
        config.getParentFile().mkdirs();
        // A duration of 5430 seconds is 3600 + 1800 + 30, which is why the shop text reads 1 hour
        // 30 minutes 30 seconds; the finally block deletes the file so other tests read the
        // default config.
        Files.writeString(config.toPath(), "{\"boosters\": [{\"id\": \"fly\", \"name\": \"полёт\", \"color\": \"§b\", "
            + "\"iconPath\": \"metadonate:textures/gui/boosters/fly.png\", \"effectDescription\": \"§7Полёт\", "
            + "\"duration\": 5430, \"price\": 7, \"currencyId\": \"GEM\"}]}", StandardCharsets.UTF_8);
        try {
            start("Steve");
            Launch.handleLine("/buybooster");
            assertTrue(texts().contains("§fПродолжительность: §a1 час 30 минут 30 секунд"));
            Launch.handleLine(CARD_BUY);
            // The modal shows the booster name prefixed by its configured colour code.
            assertTrue(texts().contains("§bполёт"));
        } finally {
            config.delete();
        }
    }
}
