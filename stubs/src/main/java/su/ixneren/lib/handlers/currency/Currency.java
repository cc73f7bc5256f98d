// Replacement for the author's metalib library, written from the mod's calls: one currency.
package su.ixneren.lib.handlers.currency;

import java.awt.Color;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import su.ixneren.lib.api.gui.MetaAsset;

@Getter
@AllArgsConstructor
public class Currency {

    /** Key of the balance in the data file, e.g. "RUB". */
    private final String currencyId;
    private final String currencyName;
    /** The chat colour code character without "§", e.g. "6". */
    private final String currencyDisplayColor;
    private final Color currencyColor;
    private final MetaAsset icon;
    /** Tooltip lines of the currency's icon. */
    private final List<String> descriptionList;
}
