// Stand-in for NotEnoughItems' TemplateRecipeHandler (GTNH fork API; NEI is not available here): only what the mod's
// recipe handler uses.
package codechicken.nei.recipe;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;

import java.awt.Rectangle;
import java.util.ArrayList;

import net.minecraft.item.ItemStack;

public abstract class TemplateRecipeHandler {

    /** The recipes found by the last loadCraftingRecipes call. */
    public ArrayList<CachedRecipe> arecipes = new ArrayList<>();
    /** Areas of the recipe page that, when clicked, look up the recipes of their output id. */
    public ArrayList<RecipeTransferRect> transferRects = new ArrayList<>();

    public abstract String getRecipeName();

    public abstract String getHandlerId();

    public abstract String getGuiTexture();

    public abstract void loadCraftingRecipes(String outputId, Object... results);

    public abstract void loadCraftingRecipes(ItemStack result);

    public abstract int recipiesPerPage();

    /** Draws the handler's background texture behind the recipe. */
    public void drawBackground(int recipe) {
        GuiDraw.changeTexture(getGuiTexture());
        GuiDraw.drawTexturedModalRect(0, 0, 0, 0, 166, 65);
    }

    public abstract class CachedRecipe {
        public abstract PositionedStack getResult();
    }

    public static class RecipeTransferRect {
        public RecipeTransferRect(Rectangle rect, String outputId, Object... results) {
        }
    }
}
