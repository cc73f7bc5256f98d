// Stand-in for NotEnoughItems' GuiCraftingRecipe (GTNH fork API; NEI is not available here): the registered recipe
// handlers and the recipe look-up, which asks each of them and shows those that found recipes.
package codechicken.nei.recipe;

import java.util.ArrayList;
import java.util.List;

public class GuiCraftingRecipe extends GuiRecipe {

    public static ArrayList<ICraftingHandler> craftinghandlers = new ArrayList<>();

    private GuiCraftingRecipe(List<ICraftingHandler> handlers) {
        super(handlers);
    }

    /** False, and the view stays, when no handler has a recipe for the output id. */
    public static boolean openRecipeGui(String outputId, Object... results) {
        List<ICraftingHandler> handlers = new ArrayList<>();
        for (ICraftingHandler handler : craftinghandlers) {
            ICraftingHandler found = handler.getRecipeHandler(outputId, results);
            if (found.numRecipes() > 0) {
                handlers.add(found);
            }
        }
        if (handlers.isEmpty()) {
            return false;
        }
        shown = new GuiCraftingRecipe(handlers);
        return true;
    }
}
