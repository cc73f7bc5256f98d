// Replacement for the author's metalib library, written from the mod's calls: screens by name.
package su.ixneren.lib.handlers.gui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;

import su.ixneren.lib.api.gui.GuiScreenMeta;

public final class GuiList {

    private static final Map<String, Class<? extends GuiScreen>> SCREENS = new HashMap<>();

    private GuiList() {
    }

    public static void put(String name, Class<? extends GuiScreen> screen) {
        SCREENS.put(name, screen);
    }

    /** A new screen of that name (made by its no-argument constructor) that goes back to previous; null if unknown. */
    public static GuiScreen get(String name, GuiScreen previous) {
        Class<? extends GuiScreen> type = SCREENS.get(name);
        if (type == null) {
            return null;
        }
        GuiScreen screen;
        try {
            screen = type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the screen " + name, e);
        }
        if (screen instanceof GuiScreenMeta) {
            ((GuiScreenMeta) screen).setPreviousGui(previous);
        }
        return screen;
    }
}
