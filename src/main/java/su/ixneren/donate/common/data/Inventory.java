package su.ixneren.donate.common.data;

import net.minecraft.inventory.InventoryBasic;

/**
 * A chest view of a case's items, shown to admins by /cases.
 */
public class Inventory extends InventoryBasic {
    public Inventory(int size, String title) {
        super(title, false, size);
    }
}
