// Stand-in for NotEnoughItems' TemplateRecipeHandler (GTNH fork API; NEI is not available here): only what the mod's
// recipe handler uses and what the recipe view asks of it. A look-up gets a new handler of the same class holding the
// recipes found; a left click in one of its transfer rects looks up that rect's output id.
package codechicken.nei.recipe;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;

import java.awt.Rectangle;
import java.util.ArrayList;

import net.minecraft.item.ItemStack;

public abstract class TemplateRecipeHandler implements ICraftingHandler {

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

    @Override
    public int numRecipes() {
        return arecipes.size();
    }

    @Override
    public PositionedStack getResultStack(int recipe) {
        return arecipes.get(recipe).getResult();
    }

    @Override
    public ICraftingHandler getRecipeHandler(String outputId, Object... results) {
        TemplateRecipeHandler handler;
        try {
            handler = getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + getClass().getName(), e);
        }
        handler.loadCraftingRecipes(outputId, results);
        return handler;
    }

    /** Only the left button looks up a rect's output id; no usage handler is registered here for the right one. */
    @Override
    public boolean mouseClicked(GuiRecipe gui, int button, int recipe) {
        if (button != 0) {
            return false;
        }
        for (RecipeTransferRect transferRect : transferRects) {
            if (transferRect.rect.contains(gui.mouse) && GuiCraftingRecipe.openRecipeGui(transferRect.outputId, transferRect.results)) {
                return true;
            }
        }
        return false;
    }

    /** Draws the handler's background texture behind the recipe. */
    public void drawBackground(int recipe) {
        GuiDraw.changeTexture(getGuiTexture());
        GuiDraw.drawTexturedModalRect(0, 0, 0, 0, 166, 65);
    }

    public abstract class CachedRecipe {
        public abstract PositionedStack getResult();
    }

    public static class RecipeTransferRect {

        public final Rectangle rect;
        public final String outputId;
        public final Object[] results;

        public RecipeTransferRect(Rectangle rect, String outputId, Object... results) {
            this.rect = rect;
            this.outputId = outputId;
            this.results = results;
        }
    }
}
