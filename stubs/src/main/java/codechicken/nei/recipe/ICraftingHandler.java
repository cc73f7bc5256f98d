// Stand-in for NotEnoughItems' ICraftingHandler (GTNH fork API; NEI is not available here): what the recipe view asks
// of a recipe handler.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

public interface ICraftingHandler {

    String getRecipeName();

    int numRecipes();

    void drawBackground(int recipe);

    PositionedStack getResultStack(int recipe);

    /** A handler holding the recipes of the output id (an item look-up is "item" with the stack). */
    ICraftingHandler getRecipeHandler(String outputId, Object... results);

    /** A click on the recipe while the view's mouse is on it; true if the click was used. */
    boolean mouseClicked(GuiRecipe gui, int button, int recipe);
}
