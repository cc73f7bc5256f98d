/*
 * Drives a running game through RunFolder's start and Launch.handleLine commands, then checks the
 * screen's drawn texts, chat output, stored skill levels, synced client data and gem balances. Two
 * tests click through the skill page, two send BuySkillPacket straight to the server to show that
 * it works out offer and price itself and charges operators nothing, and one checks BuySkillUtils'
 * arithmetic with no game running.
 */
package su.ixneren.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.launchwrapper.Launch;

import org.junit.jupiter.api.Test;

import su.ixneren.donate.client.gui.buyskill.GuiBuyLevel;
import su.ixneren.donate.common.BuySkillUtils;
import su.ixneren.donate.common.network.buyskill.BuySkillPacket;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.injection.BalanceHandler;
import su.ixneren.lib.handlers.skill.EnumSkill;
import su.ixneren.lib.handlers.skill.SkillHandler;

/**
 * The skill page: opened from the navigation bar, bought from its cards, and the rule behind its offers and prices.
 */
class SkillLevelTest extends RunFolder {

    /**
     * Gems are the currency in which every deposit, price and balance in these tests is counted.
     */
    private static final Currency GEM = CurrencyHandler.getGemCurrency();

    @Test
    void navBarOpensThePageWithOffersForTheThreeSkills() {
        start("Steve");
        Launch.handleLine("/bank");
        // The navigation bar's skill-page button sits at this screen point, so moving it in the
        // layout breaks this test.
        Launch.handleLine("click 1142 149");
        assertInstanceOf(GuiBuyLevel.class, screen());
        List<String> texts = texts();
        for (String skill : List.of("§cАтака", "§bДобыча", "§eТорговля")) {
            for (int step : new int[]{1, 5, 10}) {
                // The first two characters are the section sign and the colour code, so each offer
                // line repeats the colour of its skill.
                String colour = skill.substring(0, 2);
                assertTrue(texts.contains(colour + "+" + step + " уровней §f«" + skill + "§f»"), skill + " +" + step);
            }
        }
        // Nine offers but six discount labels: with 5% off +5 and 10% off +10, as the packet tests
        // show, the +1 offers carry none.
        assertEquals(6, texts.stream().filter(text -> text.startsWith("§dскидка")).count());
    }

    @Test
    void purchaseWithGemsRaisesTheSkillAndOneWithoutIsRefused() {
        start("Buyer");
        BalanceHandler.deposit("Buyer", 10, GEM);
        Launch.handleLine("/buylevel");
        // The first card (attack +1) and its modal's gem button: 100 experience for 5 gems.
        Launch.handleLine("click 1380 300");
        assertTrue(texts().contains("§8+100 опыта для прокачки навыка"));
        // The gem button buys at once, and 5 of the 10 deposited gems remain.
        assertTrue(output("click 960 750").contains("УСПЕШНО"));
        assertEquals(1, SkillHandler.getLevel("Buyer", EnumSkill.ATTACK));
        // The new level is stored on the server and also synced to the client's data values.
        assertEquals(1, ClientDataHandler.getIntDataValue(EnumSkill.ATTACK.getLevelDataValueId()));
        assertEquals(5, BalanceHandler.getBalance("Buyer", GEM));

        // Reopened, the page offers from level 1: the next level takes 200 experience, 10 gems; 5 are missing.
        Launch.handleLine("esc");
        Launch.handleLine("/buylevel");
        Launch.handleLine("click 1380 300");
        assertTrue(texts().contains("§8+200 опыта для прокачки навыка"));
        // 10 gems are needed and 5 are held, so the refusal names the shortfall and the balance
        // stays unchanged.
        assertTrue(output("click 960 750").contains("НЕУДАЧА: не хватает 5 (гемы)"));
        assertEquals(5, BalanceHandler.getBalance("Buyer", GEM));
    }

    @Test
    void serverBuysOnlyTheOfferItWorksOutItself() {
        // The client runs as the player named in start, so the packets below are sent for that
        // player.
        start("Cheater");
        BalanceHandler.deposit("Cheater", 1000, GEM);
        // Level 0: +5 levels take 1500 experience, 75 gems less 5%: 72.
        new BuySkillPacket("mining", 5, "GEM", 71).sendToServer();
        // A step the page does not offer (+3) is refused even at the right price.
        new BuySkillPacket("mining", 3, "GEM", 72).sendToServer();
        // The right step and price in another currency is also refused.
        new BuySkillPacket("mining", 5, "GOLD", 72).sendToServer();
        assertEquals(0, SkillHandler.getLevel("Cheater", EnumSkill.MINING));
        assertEquals(1000, BalanceHandler.getBalance("Cheater", GEM));

        // Only the exact offer (mining, +5, gems, 72) goes through, leaving 1000 − 72 = 928.
        new BuySkillPacket("mining", 5, "GEM", 72).sendToServer();
        assertEquals(5, SkillHandler.getLevel("Cheater", EnumSkill.MINING));
        assertEquals(928, BalanceHandler.getBalance("Cheater", GEM));
    }

    @Test
    void opsPayNothing() {
        // The --op flag makes the player an operator, and no gems are deposited.
        start("Admin", "--op");
        // Level 0: +10 levels take 5500 experience, 275 gems less 10%: 248.
        new BuySkillPacket("trading", 10, "GEM", 248).sendToServer();
        // The levels are granted although the price is 248 and the balance stays at 0.
        assertEquals(10, SkillHandler.getLevel("Admin", EnumSkill.TRADING));
        assertEquals(0, BalanceHandler.getBalance("Admin", GEM));
    }

    /**
     * At level 12 with 40 experience gathered, +1 needs 1300 − 40 = 1260, +5 covers 13 to 17
     * hundreds for 7500 − 40 = 7460, and +10 covers 13 to 22 hundreds for 17500 − 40 = 17460. At
     * the rate of 100 experience to 5 gems, 101 experience comes to 5.05, which is charged as 6.
     */
    @Test
    void offersCountFromTheGatheredExperienceAndPricesRoundUp() {
        // 13 + 14 + ... hundreds less the 40 already gathered.
        assertEquals(List.of(1260, 7460, 17460), new BuySkillUtils.DataForSkill(12, 40).xps);
        // Rounded up to whole gems.
        assertEquals(6, BuySkillUtils.mathPrice(GEM, 101, 1).first);
    }
}
