package su.ixneren.donate.common.data.bank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;

/**
 * One pack of the bank: amount of currencyId sold for price roubles.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CurrencyPackData {

    public String id;
    public String displayName;
    public int price;
    public String currencyId;
    public int amount;
    /**
     * The amount as the purchase notice shows it, e.g. "1 000".
     */
    public String displayAmount;
    public String iconPath;

    public Currency getCurrency() {
        return CurrencyHandler.getCurrencyById(currencyId);
    }

    public MetaAsset getIconLocation() {
        return MetaAsset.of(iconPath);
    }
}
