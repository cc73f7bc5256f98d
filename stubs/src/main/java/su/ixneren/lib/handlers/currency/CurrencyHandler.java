// Replacement for the author's metalib library, written from the mod's calls: the known currencies.
package su.ixneren.lib.handlers.currency;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import su.ixneren.lib.api.gui.MetaAsset;

public final class CurrencyHandler {

    private static final Currency RUB = create("RUB", "рубли", "a", 0x55FF55);
    private static final Currency GOLD = create("GOLD", "золото", "6", 0xFFAA00);
    private static final Currency GEM = create("GEM", "гемы", "d", 0xFF55FF);

    private static final List<Currency> CURRENCIES = Collections.unmodifiableList(Arrays.asList(RUB, GOLD, GEM));

    private CurrencyHandler() {
    }

    private static Currency create(String id, String name, String colorCode, int rgb) {
        return new Currency(
            id,
            name,
            colorCode,
            new Color(rgb),
            MetaAsset.of("metalib", "textures/currency/" + id.toLowerCase() + ".png"),
            Collections.singletonList("§" + colorCode + name)
        );
    }

    public static Currency getRubCurrency() {
        return RUB;
    }

    public static Currency getGemCurrency() {
        return GEM;
    }

    /** Null when no currency has this id. */
    public static Currency getCurrencyById(String id) {
        for (Currency currency : CURRENCIES) {
            if (currency.getCurrencyId().equals(id)) {
                return currency;
            }
        }
        return null;
    }

    public static List<Currency> getCurrencies() {
        return CURRENCIES;
    }
}
