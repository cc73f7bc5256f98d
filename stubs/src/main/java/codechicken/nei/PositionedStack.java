// Stand-in for NotEnoughItems' PositionedStack (NEI is not available here): a stack at a place on a recipe page.
package codechicken.nei;

import net.minecraft.item.ItemStack;

public class PositionedStack {

    public final ItemStack item;
    public final int relx;
    public final int rely;

    public PositionedStack(ItemStack item, int relx, int rely) {
        this.item = item;
        this.relx = relx;
        this.rely = rely;
    }
}
