package su.ixneren.donate.server.manager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.common.data.boosters.DonateBooster;
import su.ixneren.donate.common.network.buybooster.S2CActiveGlobalBoosters;

/**
 * The global boosters running on this server, in memory: each purchase adds one for its duration,
 * and every client gets the list at join and whenever a booster is added.
 */
public class BoostersManager {

    private final List<DonateBooster> activeBoosters = new ArrayList<>();

    private static BoostersManager instance;

    private BoostersManager() {
    }

    public static BoostersManager getInstance() {
        if (instance == null) instance = new BoostersManager();
        return instance;
    }

    /**
     * The boosters still running; expired ones are dropped here.
     */
    public List<DonateBooster> getActiveBoosters() {
        activeBoosters.removeIf(booster -> !booster.isActive());
        return activeBoosters;
    }

    public void activate(DonateBooster booster, String byName) {
        activeBoosters.add(booster.activate(byName));
        new S2CActiveGlobalBoosters(getActiveBoosters()).sendToClients();
    }

    public void sendActiveBoosters(EntityPlayerMP player) {
        new S2CActiveGlobalBoosters(getActiveBoosters()).sendToPlayer(player);
    }
}
