/*
 * Static drawing helpers for the case screens: a segmented guarantee progress bar, two ways to
 * split a display name into two strings, a centred rotating and scaling textured overlay, and a
 * full item card. drawDonateItem draws a rarity frame and fill, adds two overlays through
 * drawBackgroundAnimation for legendary items when both animations are given, then draws the icon.
 * The two create methods add keyframe states to an Animation the caller passes in, for use as the
 * overlay animations.
 */
package su.ixneren.donate.client.gui.cases.render;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Tuple;

import org.lwjgl.opengl.GL11;

import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.lib.api.animations.Animation;
import su.ixneren.lib.api.animations.AnimationState;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.utils.EnumMetaRarity;
import su.ixneren.lib.utils.data.MetaPair;

public final class CaseRenderUtils {

    private CaseRenderUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Draws a filled background, then total equal segments inset by borders and separated by
     * spaceBetween. Indexes below completed use the completed colour and opacity. With total zero
     * only the background is drawn.
     */
    public static void drawGuaranteeProgressBar(
        float x, float y,
        float width, float height,
        int completed,
        int total,
        Color completedColor,
        Color uncompletedColor,
        Color backgroundColor,
        float completedOpacity,
        float uncompletedOpacity,
        float backgroundOpacity,
        float borders, float spaceBetween
    ) {
        RenderUtils.drawColoredRectWidthHeight(x, y, width, height, backgroundColor, backgroundOpacity);
        float barWidth = width - borders * 2F;
        // Whatever is left after the gaps is split evenly: width 100, borders 4, spaceBetween 5
        // and total 3 give barWidth 92 and segments of (92 - 10) / 3 ≈ 27.33 each.
        float itemWidth = (barWidth - spaceBetween * (total - 1)) / total;
        float itemHeight = height - borders * 2F;
        float startX = x + borders;
        for (int i = 0; i < total; i++) {
            float itemXPos = startX + i * (itemWidth + spaceBetween);
            float itemYPos = y + borders;
            // A completed value of total or more fills every segment, and zero or a negative value
            // fills none.
            boolean complete = i < completed;
            RenderUtils.drawColoredRectWidthHeight(
                itemXPos, itemYPos,
                itemWidth, itemHeight,
                complete ? completedColor : uncompletedColor,
                complete ? completedOpacity : uncompletedOpacity
            );
        }
    }

    /**
     * Returns everything before the last word as the first element and the last word as the
     * second, so "Epic Case Gold" becomes ("Epic Case", "Gold"). A name without spaces comes back
     * whole, paired with an empty string.
     */
    public static Tuple splitCaseName(String displayName) {
        String[] parts = displayName.split(" ");
        if (parts.length <= 1) return new Tuple(displayName, "");
        // Cuts at the last occurrence of a space followed by the final word, so the same word
        // earlier in the name does not move the split point.
        return new Tuple(displayName.substring(0, displayName.lastIndexOf(" " + parts[parts.length - 1])), parts[parts.length - 1]);
    }

    /**
     * Splits the name by word count into two lines, with the first line getting the smaller half:
     * "A B C" gives ("A", "B C") and four words give two and two.
     */
    public static MetaPair<String, String> splitItemName(String displayName) {
        String[] parts = displayName.split(" ");
        if (parts.length <= 1) return new MetaPair<>(displayName, "");
        int words = parts.length;
        String[] lineOne = Arrays.copyOfRange(parts, 0, (words / 2));
        String[] lineTwo = Arrays.copyOfRange(parts, (words / 2), words);
        String lineOneString = String.join(" ", lineOne);
        String lineTwoString = String.join(" ", lineTwo);
        return new MetaPair<>(lineOneString, lineTwoString);
    }

    /**
     * Draws the asset tinted with the colour, rotated about the box centre by the animation
     * rotation plus the extra angle, and scaled by the animation scale about that same centre.
     */
    public static void drawBackgroundAnimation(float x, float y, float width, float height, float rotation, Animation animation, Color color, MetaAsset asset) {
        float currentScale = animation.getScale();
        float currentRotation = animation.getRotation() + rotation;
        float centerX = x + width / 2F;
        float centerY = y + height / 2F;
        float currentX = centerX - (width * currentScale / 2F);
        float currentY = centerY - (height * currentScale / 2F);
        GL11.glPushMatrix();
        // Translating to the centre, rotating, and translating back makes the rotation pivot on
        // the box centre instead of the origin.
        GL11.glTranslatef(centerX, centerY, 0);
        GL11.glRotatef(currentRotation, 0, 0, 1);
        GL11.glTranslatef(-centerX, -centerY, 0);

        // Moving to the scaled top-left corner before scaling keeps the scaled quad centred: with
        // scale 1.4 and width 100, the quad starts 20 units left of x and is 140 wide.
        GL11.glTranslatef(currentX, currentY, 0);
        GL11.glScaled(animation.getScale(), animation.getScale(), animation.getScale());
        GL11.glColor4f(color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F, 1F);
        RenderUtils.drawRect(0, 0, width, height, asset);
        // Resets the colour to white so later draws are not tinted, and the pop restores the
        // matrix the caller had.
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glPopMatrix();
    }

    /**
     * Draws an item card and returns its tooltip lines for the current client player. It does not
     * draw the tooltip, so the caller decides where to show it.
     */
    public static List<String> drawDonateItem(
        float x, float y,
        float width, float height,
        IDonateItem item,
        Animation animationOne, Animation animationTwo
    ) {
        // The outer shape uses the rarity colour with a 10-unit scaled edge, and the fill is inset
        // by that same 10 on each side.
        RenderUtils.drawRectangleNoEdges(x, y, width, height, ScaleManager.get(10), item.getRarity().getColor(), 1F, false);
        RenderUtils.drawColoredRectWidthHeight(
            x + ScaleManager.get(10), y + ScaleManager.get(10),
            width - ScaleManager.get(20), height - ScaleManager.get(20),
            item.getRarity().getSecondaryColor(), 0.7F
        );
        // Both overlays use a box 10 scaled units larger on every side than the card, so the glow
        // spills past the frame. The second overlay is offset by 45 degrees so the two layers do
        // not line up.
        if (item.getRarity() == EnumMetaRarity.LEGENDARY
            && animationOne != null
            && animationTwo != null) {
            drawBackgroundAnimation(
                x - ScaleManager.get(10), y - ScaleManager.get(10),
                width + ScaleManager.get(20), height + ScaleManager.get(20),
                0,
                animationOne,
                Color.WHITE,
                MetaAsset.of("metadonate", "textures/gui/cases/legendary_blur.png")
            );
            drawBackgroundAnimation(
                x - ScaleManager.get(10), y - ScaleManager.get(10),
                width + ScaleManager.get(20), height + ScaleManager.get(20),
                45,
                animationTwo,
                Color.WHITE,
                MetaAsset.of("metadonate", "textures/gui/cases/legendary_blur.png")
            );
        }
        // The icon is inset 36 scaled units on every side, which leaves a 72-unit reduction in
        // width and height.
        item.drawIcon(
            x + ScaleManager.get(36), y + ScaleManager.get(36),
            width - ScaleManager.get(72), height - ScaleManager.get(72),
            ScaleManager.get(72),
            FontTypes.minecraftSeven,
            ScaleManager.get(8)
        );
        return item.getTooltip(Minecraft.getMinecraft().thePlayer);
    }

    /**
     * Adds five keyframes: one full turn with the scale pulsing 1, 1.4, 0.8, 1.6 and back to 1.
     * The last frame matches the first in scale, and 360 degrees looks the same as 0, so a
     * repeating animation has no visible jump.
     */
    public static Animation createLegendaryItemAnimation(Animation animation) {
        return animation
            .addState(AnimationState.of(0)
                .setRotation(0)
                .setScale(1)
            )
            .addState(AnimationState.of(25)
                .setRotation(45)
                .setScale(1.4F)
            )
            .addState(AnimationState.of(50)
                .setRotation(180)
                .setScale(0.8F)
            )
            .addState(AnimationState.of(75)
                .setRotation(270)
                .setScale(1.6F)
            )
            .addState(AnimationState.of(100)
                .setRotation(360)
                .setScale(1F)
            );
    }

    /**
     * Adds a simpler three-frame turn from 0 to 360 degrees, dipping to scale 0.8 halfway and
     * returning to 1.
     */
    public static Animation createCaseBackgroundAnimation(Animation animation) {
        return animation
            .addState(AnimationState.of(0)
                .setRotation(0)
                .setScale(1)
            )
            .addState(AnimationState.of(50)
                .setRotation(180)
                .setScale(0.8F)
            )
            .addState(AnimationState.of(100)
                .setRotation(360)
                .setScale(1F)
            );
    }

}
