// Stand-in for NotEnoughItems' HandlerInfo (GTNH fork API; NEI is not available here): the tab info of a recipe
// handler. There is no NEI window here to show it, so nothing is kept.
package codechicken.nei.recipe;

public class HandlerInfo {

    public HandlerInfo(String handlerName, String modName, String modId, boolean requiresMod, String excludedModId) {
    }

    /** The tab's icon: "modid:name:damage" and its NBT text. */
    public void setItem(String itemId, String nbt) {
    }

    public void setHandlerDimensions(int height, int width, int maxRecipesPerPage) {
    }
}
