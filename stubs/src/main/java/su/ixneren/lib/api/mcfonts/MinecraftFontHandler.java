// Replacement for the author's metalib library, written from the mod's calls: fonts by name. The host has one font.
package su.ixneren.lib.api.mcfonts;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

public final class MinecraftFontHandler {

    private static final MinecraftFontHandler INSTANCE = new MinecraftFontHandler();

    private MinecraftFontHandler() {
    }

    public static MinecraftFontHandler getInstance() {
        return INSTANCE;
    }

    public FontRenderer getFontRenderer(String name) {
        return Minecraft.getMinecraft().fontRenderer;
    }
}
