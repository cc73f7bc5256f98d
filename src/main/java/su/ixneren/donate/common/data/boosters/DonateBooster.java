package su.ixneren.donate.common.data.boosters;

import java.util.StringJoiner;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.utils.NameUtils;

/**
 * A global booster on sale: name, chat colour prefix (e.g. "§a"), icon, effect text, duration
 * in seconds and price in currencyId. An activated copy also carries its buyer and the moment it
 * ends; those two are not part of the config.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DonateBooster {

    public String id;
    public String name;
    public String color;
    public String iconPath;
    public String effectDescription;
    public int duration;
    public int price;
    public String currencyId;

    public transient String byName = "";
    /**
     * Epoch milliseconds; 0 for a booster that is only on sale.
     */
    public transient long endTime;

    public DonateBooster(String id, String name, String color, String iconPath, String effectDescription, int duration, int price, String currencyId) {
        this(id, name, color, iconPath, effectDescription, duration, price, currencyId, "", 0);
    }

    /**
     * A copy of this booster bought by byName, active from now for its duration.
     */
    public DonateBooster activate(String byName) {
        return new DonateBooster(id, name, color, iconPath, effectDescription, duration, price, currencyId, byName, System.currentTimeMillis() + duration * 1000L);
    }

    public boolean isActive() {
        return endTime > System.currentTimeMillis();
    }

    public Currency getCurrency() {
        return CurrencyHandler.getCurrencyById(currencyId);
    }

    public String getNameLocalized() {
        return name;
    }

    public String getEffectDescriptionLocalized() {
        return effectDescription;
    }

    public String getTimeLocalized() {
        return formatTime(duration);
    }

    public String getRemainedLocalized() {
        return formatTime(Math.max(0, (endTime - System.currentTimeMillis()) / 1000));
    }

    /**
     * Hours, minutes and seconds in words, leaving out the zero ones: 5400 gives "1 час 30 минут".
     */
    private static String formatTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        StringJoiner text = new StringJoiner(" ");
        if (hours > 0) {
            text.add(hours + " " + NameUtils.getCorrectName((int) hours, "час", "часа", "часов"));
        }
        if (minutes > 0) {
            text.add(minutes + " " + NameUtils.getCorrectName((int) minutes, "минута", "минуты", "минут"));
        }
        if (rest > 0 || hours + minutes == 0) {
            text.add(rest + " " + NameUtils.getCorrectName((int) rest, "секунда", "секунды", "секунд"));
        }
        return text.toString();
    }
}
