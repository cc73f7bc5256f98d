package su.ixneren.donate.client.util;

import net.minecraft.client.Minecraft;

import su.ixneren.lib.api.gui.GuiScreenMeta;

public class GuiUtils {

    /**
     * Shows a donate page in place of the open screen.
     */
    public static void openMetaGui(GuiScreenMeta gui) {
        Minecraft.getMinecraft().displayGuiScreen(gui);
    }
}
