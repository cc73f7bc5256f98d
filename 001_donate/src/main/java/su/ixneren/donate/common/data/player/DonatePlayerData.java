package su.ixneren.donate.common.data.player;

import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagList;

import reactor.core.publisher.Mono;

import su.ixneren.donate.MetaDonate;
import su.ixneren.donate.common.data.cases.CasePlayerData;
import su.ixneren.donate.common.data.item.IDonateItem;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DonatePlayerData {
    public UUID player;
    public List<CasePlayerData> casePlayerData = new ArrayList<>();
    public List<IDonateItem> storageItems;

    /**
     * Returns the first entry whose id matches. If there is none, a zeroed entry is appended and
     * returned, but nothing is saved here. Callers that change it must call save().
     */
    public CasePlayerData getCaseData(String case_id) {
        Optional<CasePlayerData> data = casePlayerData.stream().filter(e -> e.getCaseId().equals(case_id)).findFirst();
        return data.orElseGet(() -> {
            CasePlayerData cData = new CasePlayerData(case_id, 0, 0);
            casePlayerData.add(cData);
            return cData;
        });
    }

    /**
     * Persists the whole player document after every call, so each added batch costs one blocking
     * database round trip.
     */
    public DonatePlayerData addCases(String case_id, int count) {
        getCaseData(case_id).addCases(count);
        save();
        return this;
    }

    public DonatePlayerData addItemToStorage(IDonateItem item) {
        storageItems.add(item);
        save();
        return this;
    }

    /**
     * Only "item" and "command" entries are attempted. Entries of any other type, and entries
     * whose give fails, stay in storage. Returns how many were handed out.
     */
    public int giveStorageItems(EntityPlayer entityPlayer) {
        List<IDonateItem> given = new ArrayList<>();
        NBTTagList prevInventory = null;
        for(IDonateItem item : storageItems) {
            if(item.getTypeId().equals("item")) {
                // Snapshot the inventory so it can be restored if giving fails
                prevInventory = entityPlayer.field_71071_by.func_70442_a(new NBTTagList());
                if(item.give(player)) {
                    given.add(item);
                } else {
                    entityPlayer.field_71071_by.func_70443_b(prevInventory);
                }
            }
            else if(item.getTypeId().equals("command") && item.give(player)) {
                    given.add(item);
            }

        }

        storageItems.removeAll(given);

        // Skip the database write when nothing left storage.
        if(given.size() > 0) {
            save();
        }

        return given.size();
    }

    /**
     * Upserts the document keyed by the string form of the player UUID and blocks the calling
     * thread until the write completes or the configured timeout passes.
     */
    public DonatePlayerData save() {
        Mono
                .from(MetaDonate.getMongo().getDonatePlayerData()
                        .replaceOne(Filters.eq("uuid", String.valueOf(player)), this, new ReplaceOptions().upsert(true)))
                .block(MetaDonate.getMongo().getTimeout());


        return this;
    }
}
