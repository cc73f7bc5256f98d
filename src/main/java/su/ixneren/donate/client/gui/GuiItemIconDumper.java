/*
 * Captures one item stack as a transparent PNG of a chosen pixel size for ScreenItems, tagged with
 * the caller's index. The screen does its work inside the first drawScreen call only, so it has to
 * be shown as the current screen for at least one frame.
 */
package su.ixneren.donate.client.gui;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.Base64;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

import su.ixneren.donate.common.data.player.ScreenItems;

/**
 * Draws one item at size x size pixels in the top left corner, reads the pixels back and hands the
 * picture to ScreenItems as a Base64 PNG.
 */
public class GuiItemIconDumper extends GuiScreen {
    private final ItemStack stack;
    private final int size;
    private final int index;
    /**
     * Set on the first frame, so ScreenItems.finish runs at most once per instance and later
     * frames return straight away.
     */
    private boolean dumped;

    public GuiItemIconDumper(ItemStack stack, int size, int index) {
        this.stack = stack;
        this.size = size;
        this.index = index;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float ticks) {
        if (dumped) return;
        dumped = true;
        // Clearing to alpha 0 keeps the pixels around the item transparent in the PNG.
        GL11.glClearColor(0, 0, 0, 0);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glPushMatrix();
        // An item is drawn 16 pixels wide.
        GL11.glScalef(size / 16F, size / 16F, 1F);
        itemRender.renderItemAndEffectIntoGUI(fontRendererObj, mc.getTextureManager(), stack, 0, 0);
        GL11.glPopMatrix();

        // Four RGBA bytes per pixel, so size 32 needs 4096 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(size * size * 4);
        // The read starts displayHeight - size rows up from the bottom, which is the top-left
        // square of the window where the item was drawn.
        GL11.glReadPixels(0, mc.displayHeight - size, size, size, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // For size 16, pixel x 1, y 2 starts at byte (1 + 32) * 4 = 132.
                int i = (x + y * size) * 4;
                // Masking with 0xFF turns the signed bytes into 0 to 255.
                int r = pixels.get(i) & 0xFF, g = pixels.get(i + 1) & 0xFF, b = pixels.get(i + 2) & 0xFF, a = pixels.get(i + 3) & 0xFF;
                // OpenGL rows go from the bottom up.
                image.setRGB(x, size - 1 - y, a << 24 | r << 16 | g << 8 | b);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            // drawScreen cannot throw a checked exception, so the IOException is rethrown
            // unchecked.
            throw new UncheckedIOException(e);
        }
        ScreenItems.finish(Base64.getEncoder().encodeToString(png.toByteArray()), index, stack);
    }
}
