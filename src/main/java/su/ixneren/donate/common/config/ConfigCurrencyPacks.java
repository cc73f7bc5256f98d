/*
 * Lombok's @Data gives the instance pack list a getter, a setter, equals, hashCode and toString,
 * while the static handle below is shared by all readers.
 */
package su.ixneren.donate.common.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

import su.ixneren.donate.common.data.bank.CurrencyPackData;
import su.ixneren.lib.handlers.config.ConfigObject;

/**
 * The bank's packs, read from CurrencyPacks.json; the file is written with these defaults when it
 * is missing.
 */
@Data
public class ConfigCurrencyPacks {

    /**
     * Has no initializer, so it stays null until assigned, and reading packs through it before
     * then throws a NullPointerException.
     */
    public static ConfigObject<ConfigCurrencyPacks> CONFIG_CURRENCY_PACKS;

    /**
     * Copying into an ArrayList lets the list grow, which the fixed-size Arrays.asList view does
     * not. Bigger packs give more per rouble: gold_small gives 1000/50 = 20 gold per rouble, and
     * gold_big gives 5000/200 = 25.
     */
    public List<CurrencyPackData> packs = new ArrayList<>(Arrays.asList(
        new CurrencyPackData("gold_small", "Мешок золота", 50, "GOLD", 1000, "1 000", "metadonate:textures/gui/bank/gold_small.png"),
        new CurrencyPackData("gold_big", "Сундук золота", 200, "GOLD", 5000, "5 000", "metadonate:textures/gui/bank/gold_big.png"),
        new CurrencyPackData("gem_small", "Горсть гемов", 100, "GEM", 100, "100", "metadonate:textures/gui/bank/gem_small.png"),
        new CurrencyPackData("gem_big", "Россыпь гемов", 400, "GEM", 500, "500", "metadonate:textures/gui/bank/gem_big.png")
    ));
}
