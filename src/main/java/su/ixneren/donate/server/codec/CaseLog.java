/*
 * Holds one case-log record: the player's UUID taken from the given player, the donate item, the
 * case id, and the creation time in epoch milliseconds captured at construction.
 */
package su.ixneren.donate.server.codec;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.donate.common.data.item.IDonateItem;

public class CaseLog {
    public final UUID uuid;
    public final IDonateItem item;
    public final Long time;
    public final String case_id;

    public CaseLog(EntityPlayerMP playerMP, IDonateItem item, String case_id) {
        this.uuid = playerMP.getUniqueID();
        this.item = item;
        this.time = System.currentTimeMillis();
        this.case_id = case_id;
    }
}
