/*
 * Shows a countdown to the next boss spawn from a millisecond timestamp kept as the info of the
 * client data entry "boss". getRemaining subtracts the current time, and a missing entry or any
 * parse failure gives 0, which shows the spawned message.
 */
package su.ixneren.donate.common.data.map.variables;

import su.ixneren.lib.handlers.data.ClientDataHandler;

public class BossVariable implements IVariable{
    public String id;

    public BossVariable(){
    }

    public BossVariable(String id){
        this.id = id;
    }

    public String getDisplayValue() {
        long remaining = getRemaining();
        if (remaining <= 0) return "§a[!]§e заспавнился §cновый босс";

        // Milliseconds become seconds before formatting, e.g. 90500 ms remaining gives 90, shown
        // as 00:01:30.
        return "§eБосс появится через §a" + TimerUtils.format(remaining / 1000);
    }

    public long getRemaining() {
        try{
            if (ClientDataHandler.getData("boss") == null) return 0;
            return Long.parseLong(ClientDataHandler.getData("boss").getInfo()) - System.currentTimeMillis();
        } catch(Exception e){
            return 0;
        }
    }

    public String getId() {
        return id;
    }
}
