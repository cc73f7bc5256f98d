/*
 * Sends case and donation data to a player when they log in on the server side and, if their
 * temporary storage holds items, tells them in chat how many there are and which command claims
 * them. The case offer carries only the hash code of the case list. The player's own record and
 * the active boosters follow it. The storage count comes from a fresh lookup of the player's
 * record.
 */
package su.ixneren.donate.server.listeners;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

import su.ixneren.donate.common.network.cases.CaseDataOffer;
import su.ixneren.donate.server.manager.BoostersManager;
import su.ixneren.donate.server.manager.CasesManager;
import su.ixneren.lib.utils.NameUtils;

public class PlayerJoinListener {

    @SubscribeEvent
    public void onJoin(PlayerEvent.PlayerLoggedInEvent event) {
        EntityPlayer player = event.player;
        // Client-side logins return here, so the casts to EntityPlayerMP below are only reached on
        // the server.
        if (player.worldObj.isRemote)
            return;
        // List.hashCode combines the element hashes in order, so reordering or changing any case
        // changes this value.
        new CaseDataOffer(CasesManager.getInstance().getCases().hashCode()).sendToPlayer((EntityPlayerMP) player);

        CasesManager.getInstance().sendPlayerData((EntityPlayerMP) player);
        BoostersManager.getInstance().sendActiveBoosters((EntityPlayerMP) player);
        // This queries Mongo again rather than reusing the record that sendPlayerData just sent,
        // and it may insert an empty record for a first-time player.
        int size = CasesManager.getInstance().getDonatePlayerData(player.getUniqueID()).getStorageItems().size();
        if (size > 0){
            // The count and three word forms are passed to NameUtils to get the noun that goes
            // after the number.
            String items = NameUtils.getCorrectName(size, "предмет", "предмета", "предметов");
            player.addChatComponentMessage(
                    new ChatComponentText("§eУ вас есть §a" + size + " §e" + items + " во временном хранилище")
            );
            player.addChatComponentMessage(
                    new ChatComponentText("§eИх можно забрать командой §a/getrewards"));
        }
    }

}
