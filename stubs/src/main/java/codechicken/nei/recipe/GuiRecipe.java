// Stand-in for NotEnoughItems' GuiRecipe (GTNH fork API; NEI is not available here): the recipe view of a look-up,
// without its window. It holds the handlers that found recipes and shows one recipe a page, the page's top left at
// (0, 0). A page is read by drawing it (its text goes through the font renderer) and clicked at a point of it.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.Item;

public abstract class GuiRecipe {

    /** The view NEI shows: that of the last look-up that found recipes, null before any. */
    public static GuiRecipe shown;

    public final List<ICraftingHandler> currenthandlers;
    /** The mouse on the clicked page, from the page's top left. */
    public final Point mouse = new Point();

    protected GuiRecipe(List<ICraftingHandler> currenthandlers) {
        this.currenthandlers = currenthandlers;
    }

    public int pageCount() {
        return currenthandlers.stream().mapToInt(ICraftingHandler::numRecipes).sum();
    }

    /** Draws the page: its handler's name, then each text drawn and the result stack, with their positions. */
    public List<String> drawPage(int page) {
        FontRenderer font = Minecraft.getMinecraft().fontRenderer;
        font.drawnStrings.clear();
        Page shownPage = pageAt(page);
        shownPage.handler.drawBackground(shownPage.recipe);
        List<String> lines = new ArrayList<>();
        lines.add(shownPage.handler.getRecipeName());
        font.drawnStrings.forEach(drawn -> lines.add("(" + drawn.x() + ", " + drawn.y() + ") " + drawn.text()));
        PositionedStack result = shownPage.handler.getResultStack(shownPage.recipe);
        lines.add("(" + result.relx + ", " + result.rely + ") [" + Item.itemRegistry.getNameForObject(result.item.getItem())
            + " x" + result.item.stackSize + "]");
        return lines;
    }

    /** Draws the page, as it is on screen when clicked, then passes the click at (x, y) of it to its handler. */
    public boolean mouseClicked(int page, int x, int y, int button) {
        drawPage(page);
        mouse.setLocation(x, y);
        Page clicked = pageAt(page);
        return clicked.handler.mouseClicked(this, button, clicked.recipe);
    }

    private Page pageAt(int page) {
        int recipe = page;
        for (ICraftingHandler handler : currenthandlers) {
            if (recipe < handler.numRecipes()) {
                return new Page(handler, recipe);
            }
            recipe -= handler.numRecipes();
        }
        throw new IndexOutOfBoundsException("No page " + (page + 1));
    }

    private record Page(ICraftingHandler handler, int recipe) {
    }
}
