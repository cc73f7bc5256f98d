/*
 * On every in-game HUD text event, adds a fresh booster render for each booster in the shared
 * static list that reports itself active. Because the list is public and static, every listener
 * instance reads the same list.
 */
package su.ixneren.donate.client.boosters;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;

import su.ixneren.donate.common.data.boosters.DonateBooster;
import su.ixneren.lib.api.hud.EventGenerateInGameText;

public class BoosterClientListener {

    public static List<DonateBooster> boosters = new ArrayList<>();

    @SubscribeEvent
    public void onGenerateInGameText(EventGenerateInGameText event) {
        if (boosters.isEmpty()) {
            return;
        }

        for (DonateBooster booster : boosters) {
            if (booster.isActive()) {
                // A new render wraps the booster on each event, so nothing from the previous frame
                // is reused.
                event.addRender(new BoosterLeftRender(booster));
            }
        }

    }

}
