// Stand-in for NotEnoughItems' API (NEI is not available here): only the registration the mod's configuration calls.
package codechicken.nei.api;

import codechicken.nei.recipe.GuiCraftingRecipe;
import codechicken.nei.recipe.ICraftingHandler;

public class API {

    /** The handler is asked for recipes at every recipe look-up. */
    public static void registerRecipeHandler(ICraftingHandler handler) {
        GuiCraftingRecipe.craftinghandlers.add(handler);
    }
}
