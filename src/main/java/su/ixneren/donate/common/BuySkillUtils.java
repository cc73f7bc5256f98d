package su.ixneren.donate.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.skill.SkillHandler;
import su.ixneren.lib.utils.data.MetaPair;

/**
 * The skill page's offers and prices: one rule for the client's cards and the server's check of a purchase. Every
 * skill is offered +1, +5 and +10 levels; an offer's experience takes the player from the current level and the
 * experience already gathered to that level. The price is a gem per 20 experience, rounded up, less the step's
 * discount (5% for +5 levels, 10% for +10), which is rounded down.
 */
public final class BuySkillUtils {

    private static final List<Integer> STEPS = Arrays.asList(1, 5, 10);
    private static final int XP_PER_GEM = 20;

    private BuySkillUtils() {
    }

    /** The step's discount in percent. */
    public static int getDiscountLevelWithStep(int step) {
        return step >= 10 ? 10 : step >= 5 ? 5 : 0;
    }

    /**
     * The price and the discount taken off it, in gems, the page's one currency (the server takes no other). For
     * example 5500 experience at +10 levels: 275 less 27, so 248 and 27.
     */
    public static MetaPair<Integer, Integer> mathPrice(Currency currency, int xp, int step) {
        int fullPrice = (xp + XP_PER_GEM - 1) / XP_PER_GEM;
        int discount = fullPrice * getDiscountLevelWithStep(step) / 100;
        return new MetaPair<>(fullPrice - discount, discount);
    }

    /** A skill's offers for a player at this level with this much experience towards the next one. */
    public static class DataForSkill {
        public final int currentLevel;
        public final int hasXp;
        /** The levels offered. */
        public List<Integer> steps = new ArrayList<>();
        /** The experience each step needs. */
        public List<Integer> xps = new ArrayList<>();

        public DataForSkill(int currentLevel, int hasXp) {
            this.currentLevel = currentLevel;
            this.hasXp = hasXp;
            for (int step : STEPS) {
                int xp = -hasXp;
                for (int level = currentLevel; level < currentLevel + step; level++) {
                    xp += SkillHandler.getXpToNextLevel(level);
                }
                steps.add(step);
                xps.add(xp);
            }
        }

        public int size() {
            return steps.size();
        }
    }
}
