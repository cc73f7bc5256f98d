// Stand-in for CodeChickenLib's GuiDraw (not available here): binds textures through the TextureManager; GL drawing
// does nothing; tip text goes through the font renderer so it shows in the frame's text.
package codechicken.lib.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class GuiDraw {

    public static void changeTexture(ResourceLocation texture) {
        Minecraft.getMinecraft().getTextureManager().bindTexture(texture);
    }

    public static void changeTexture(String texture) {
        changeTexture(new ResourceLocation(texture));
    }

    public static void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
    }

    /** One line every 10 pixels, from (x + 4, y + 4) inside the tip box. */
    public static void drawMultilineTip(int x, int y, List<String> lines) {
        for (int i = 0; i < lines.size(); i++) {
            Minecraft.getMinecraft().fontRenderer.drawStringWithShadow(lines.get(i), x + 4, y + 4 + i * 10, -1);
        }
    }
}
