// Stand-in for NotEnoughItems' PositionedStack (NEI is not available here): a stack at a place on a recipe page. No
// page is drawn here, so nothing is kept.
package codechicken.nei;

import net.minecraft.item.ItemStack;

public class PositionedStack {

    public PositionedStack(ItemStack item, int relx, int rely) {
    }
}
