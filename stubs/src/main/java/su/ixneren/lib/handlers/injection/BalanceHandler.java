// Replacement for the author's metalib library, written from the mod's calls: players' balances, kept in the data
// file.
package su.ixneren.lib.handlers.injection;

import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.storage.PlayerDataStorage;

public final class BalanceHandler {

    private BalanceHandler() {
    }

    public static double getBalance(String playerName, Currency currency) {
        PlayerDataStorage.PlayerRecord record = PlayerDataStorage.find(playerName);
        if (record == null) {
            return 0;
        }
        return record.balances.getOrDefault(currency.getCurrencyId(), 0.0);
    }

    /** Takes the amount when the player has it; false (and nothing taken) otherwise. */
    public static boolean withdraw(String playerName, double amount, Currency currency, String reason) {
        double balance = getBalance(playerName, currency);
        if (balance < amount) {
            return false;
        }
        setBalance(playerName, currency, balance - amount);
        System.out.println("[metalib] " + playerName + ": -" + amount + " " + currency.getCurrencyId() + " (" + reason + ")");
        return true;
    }

    public static void deposit(String playerName, double amount, Currency currency) {
        setBalance(playerName, currency, getBalance(playerName, currency) + amount);
        System.out.println("[metalib] " + playerName + ": +" + amount + " " + currency.getCurrencyId());
    }

    private static void setBalance(String playerName, Currency currency, double balance) {
        PlayerDataStorage.getOrCreate(playerName).balances.put(currency.getCurrencyId(), balance);
        PlayerDataStorage.save();
    }
}
