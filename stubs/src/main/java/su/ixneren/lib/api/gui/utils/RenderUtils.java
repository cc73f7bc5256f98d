// Replacement for the author's metalib library, written from the mod's calls: shapes and textures. The host has no
// picture (GL calls do nothing), so the drawing methods draw nothing; the hover test is real.
package su.ixneren.lib.api.gui.utils;

import java.awt.Color;

import net.minecraft.entity.EntityLiving;

import su.ixneren.lib.api.gui.MetaAsset;

public final class RenderUtils {

    private RenderUtils() {
    }

    /** Whether the mouse is inside the box (right and bottom edges excluded) and the box's layer takes input now. */
    public static boolean isHover(float x, float y, float width, float height, float mouseX, float mouseY,
                                  int requiredLayer, int currentLayer) {
        return requiredLayer == currentLayer
            && mouseX >= x && mouseX < x + width
            && mouseY >= y && mouseY < y + height;
    }

    public static void drawRect(float x, float y, float width, float height, MetaAsset asset) {
    }

    public static void drawRect(float x, float y, float width, float height, String location) {
    }

    public static void drawColoredRect(float x1, float y1, float x2, float y2, Color color, float alpha) {
    }

    public static void drawColoredRect(float x1, float y1, float x2, float y2, Color color) {
    }

    public static void drawColoredRectWidthHeight(float x, float y, float width, float height, Color color, float alpha) {
    }

    public static void drawGradientRect(float x1, float y1, float z, float x2, float y2, int colorTop, int colorBottom) {
    }

    public static void drawGradientRect(float x1, float y1, float z, float x2, float y2, int colorTop, int colorBottom,
                                        float alpha) {
    }

    public static void drawCard(float x, float y, float width, float height, Color top, Color bottom) {
    }

    public static void drawEmptyRectangle(float x, float y, float width, float height, Color color, float alpha,
                                          float stroke) {
    }

    /** The flags pick the top, bottom, left and right sides. */
    public static void drawEmptyRectangle(float x, float y, float width, float height, Color color, float alpha,
                                          float stroke, boolean top, boolean bottom, boolean left, boolean right) {
    }

    public static void drawRectangleNoEdges(float x, float y, float width, float height, float edge, Color color,
                                            float alpha, boolean filled) {
    }

    public static void drawBlackCard(float x, float y, float width, float height, float alpha, float edge) {
    }

    public static void drawTexturedQuadFit(float x, float y, float width, float height, float z) {
    }

    public static void drawNPC(EntityLiving entity, float x, float y, float scale, float size, float yaw, float pitch) {
    }
}
