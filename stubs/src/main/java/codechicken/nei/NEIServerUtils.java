// Stand-in for NotEnoughItems' NEIServerUtils (NEI is not available here): only the stack comparison the mod calls.
package codechicken.nei;

import java.util.Objects;

import net.minecraft.item.ItemStack;

public class NEIServerUtils {

    /** Same item, same damage and the same NBT (compared by its text form; no tag on both also matches). */
    public static boolean areStacksSameTypeWithNBT(ItemStack first, ItemStack second) {
        return first != null && second != null
                && first.getItem() == second.getItem()
                && first.getItemDamage() == second.getItemDamage()
                && Objects.equals(tagText(first), tagText(second));
    }

    private static String tagText(ItemStack stack) {
        return stack.hasTagCompound() ? stack.getTagCompound().toString() : null;
    }
}
