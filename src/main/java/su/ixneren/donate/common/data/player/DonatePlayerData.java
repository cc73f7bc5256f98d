/*
 * Keeps one player's case counts and undelivered donate items, and writes the whole object to
 * MongoDB after each change. addCases and addItemToStorage change a list and then call save, which
 * replaces the document whose uuid matches the player, inserting it when absent, and blocks for up
 * to the configured timeout. giveStorageItems passes each stored item to giveItem and drops from
 * storage only the items that were given.
 */
package su.ixneren.donate.common.data.player;

import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagList;

import reactor.core.publisher.Mono;

import su.ixneren.donate.MetaDonate;
import su.ixneren.donate.common.data.cases.CasePlayerData;
import su.ixneren.donate.common.data.item.IDonateItem;

@Data
public class DonatePlayerData {

    public UUID player;

    public List<CasePlayerData> casePlayerData = new ArrayList<>();
    public List<IDonateItem> storageItems;

    public DonatePlayerData(){
    }

    public DonatePlayerData(UUID uuid, List<CasePlayerData> casePlayerData, List<IDonateItem> storageItems){
        this.player = uuid;
        this.casePlayerData = casePlayerData;
        this.storageItems = storageItems;
    }

    public CasePlayerData getCaseData(String caseId){
        Optional<CasePlayerData> data = casePlayerData.stream().filter(e -> e.getCaseId().equals(caseId)).findFirst();
        // When the case id has no entry yet, a zeroed one is created and added to the list, so the
        // caller's changes to it are kept and later saved.
        return data.orElseGet(() -> {
            CasePlayerData cData = new CasePlayerData(caseId, 0, 0);
            casePlayerData.add(cData);
            return cData;
        });
    }

    public DonatePlayerData addCases(String caseId, int amount){
        getCaseData(caseId).addCases(amount);
        save();
        return this;
    }

    public DonatePlayerData addItemToStorage(IDonateItem item){
        storageItems.add(item);
        save();
        return this;
    }

    public int giveStorageItems(EntityPlayer player){
        List<IDonateItem> given = new ArrayList<>();
        Iterator<IDonateItem> it = storageItems.iterator();
        while(it.hasNext()) {
            IDonateItem item = it.next();
            if (giveItem(player, item)) given.add(item);
        }
        // Given items are collected and removed after the loop, so items that could not be given
        // stay stored for a later try; save runs only when at least one item left storage.
        storageItems.removeAll(given);
        if (given.size() > 0){
            save();
        }
        return given.size();
    }

    /**
     * Gives one item to this player, who is online as player; a stack that does not fit whole
     * leaves the inventory as it was.
     */
    public boolean giveItem(EntityPlayer player, IDonateItem item){
        if(item.getTypeId().equals("item")){
            NBTTagList prevInventory = player.inventory.writeToNBT(new NBTTagList());
            if(item.give(this.player)) return true;
            player.inventory.readFromNBT(prevInventory);
            return false;
        }
        // A type id other than "item" or "command" returns false without giving anything.
        return item.getTypeId().equals("command") && item.give(this.player);
    }

    public DonatePlayerData save(){
        Mono.from(MetaDonate.getMongo().getDonatePlayerData().replaceOne(Filters.eq("uuid", String.valueOf(player)), this, new ReplaceOptions().upsert(true))).block(MetaDonate.getMongo().getTimeout());
        return this;
    }
}
