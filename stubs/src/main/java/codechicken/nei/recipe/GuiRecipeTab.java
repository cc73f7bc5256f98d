// Stand-in for NotEnoughItems' GuiRecipeTab (GTNH fork API; NEI is not available here): only the tab info registry.
package codechicken.nei.recipe;

import java.util.HashMap;
import java.util.Map;

public class GuiRecipeTab {

    /** Tab info of each recipe handler, by handler id. */
    public static Map<String, HandlerInfo> handlerMap = new HashMap<>();
}
