package su.ixneren.donate.client.gui.cases.render;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.AssetHandler;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.components.modal.IModalPane;
import su.ixneren.lib.api.gui.components.modal.MetaModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.utils.EnumMetaRarity;
import su.ixneren.lib.utils.data.MetaPair;

/**
 * Full-screen modal announcing a received item, tinted by its rarity; the sound plays once per
 * constructed pane.
 */
public class ItemReceivedModalPane extends MetaModalPane {

    private long time, animationTime;
    private float rotation = 0, animationOpacity = 1;
    private boolean increase;
    private final IDonateItem item;

    public ItemReceivedModalPane(GuiScreenMeta currentScreen, int layer, IModalPane previousPane, IDonateItem item) {
        super(currentScreen, layer, 0f, 0f);
        this.previousPane = previousPane;
        this.item = item;

        Minecraft.getMinecraft().getSoundHandler().playSound(PositionedSoundRecord.func_147674_a(new ResourceLocation("metalib".toLowerCase() + ":buy"), 1.0f));
    }

    @Override
    public void draw(float mouseX, float mouseY, boolean drawBackground) {
        GL11.glPushMatrix();


        // Sits at depth 300 while it is the active modal and at 199 otherwise, so an active pane
        // layered above it draws on top.
        GL11.glTranslatef(0, 0, currentScreen.getCurrentModalPane() == this ? 300 : 199);
        RenderUtils.drawColoredRect(0, 0, currentScreen.width, currentScreen.height, Color.BLACK, 0.8f);
        MetaPair<Color, Color> colors = item.getRarity().getBackgroundColors();
        RenderUtils.drawGradientRect(0, 0, 0, currentScreen.width, currentScreen.height, colors.getFirst().getRGB(), colors.getSecond().getRGB(), 0.7f);
        Color radialColor = item.getRarity().getRadialColor();
        GL11.glPushMatrix();
        // Alpha test is off while the radial texture draws so its faint pixels are blended, not
        // discarded; it is restored right after.
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glColor4f(radialColor.getRed() / 255f, radialColor.getGreen() / 255f, radialColor.getBlue() / 255f, 0.5f);
        RenderUtils.drawRect(0, 0, currentScreen.width, currentScreen.height, MetaAsset.of("metadonate", "textures/gui/cases/radial.png"));
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glPopMatrix();


        float centerX = currentScreen.width / 2f;
        float centerY = currentScreen.height / 2f;

        // Wraps the angle once it passes 360 so the float stays small.
        if (rotation > 360) {
            rotation = 0;
        }
        // Advances by wall-clock time, not frame count: at most one 0.6° step per 50 ms, about 12°
        // a second, so a full turn takes around 30 seconds.
        if (System.currentTimeMillis() > time + 50) {
            rotation += 0.6f;
            time = System.currentTimeMillis();
        }

        // Legendary items get two ray layers, one turning at half speed, for a counter-moving
        // effect.
        if (item.getRarity() == EnumMetaRarity.LEGENDARY) {
            drawRays(centerX, centerY, 0.5f, 0.05d);
            drawRays(centerX, centerY, 1, 0.07d);
        } else {
            drawRays(centerX, centerY, 1, 0.05d);
        }

        float cardBodyX = centerX - ScaleManager.get(150);
        float cardBodyY = centerY - ScaleManager.get(150);

        RenderUtils.drawBlackCard(cardBodyX, cardBodyY, ScaleManager.get(300), ScaleManager.get(300), 0.7f, ScaleManager.get(10));
        item.drawIcon(centerX - ScaleManager.get(160)/2f, cardBodyY + ScaleManager.get(29), ScaleManager.get(160), ScaleManager.get(160), ScaleManager.get(72), FontTypes.minecraftSeven, ScaleManager.get(8));

        RenderUtils.drawColoredRectWidthHeight(centerX - ScaleManager.get(265)/2f + ScaleManager.get(16), centerY - ScaleManager.get(184) + ScaleManager.get(24), ScaleManager.get(249), ScaleManager.get(32), Color.decode("#2A2A00"), 0.6f);
        RenderUtils.drawRectangleNoEdges(centerX - ScaleManager.get(265)/2f, centerY - ScaleManager.get(184), ScaleManager.get(265), ScaleManager.get(48), ScaleManager.get(8), item.getRarity().getColor(), 1, true);
        Color shadow = new Color(63, 63, 63, 178);
        CustomFontRenderer.drawShadowText(FontTypes.minecraftRus, item.getRarity().getName().getSingleName(), centerX, centerY - ScaleManager.get(184) + ScaleManager.get(10), ScaleManager.get(24), Color.WHITE.getRGB(), shadow.getRGB(), ScaleManager.get(3), ScaleManager.get(3), PlaceType.CENTERED);

        MetaPair<String, String> name = CaseRenderUtils.splitItemName(item.getDisplayName());

        if (!name.getSecond().isEmpty()) {
            CustomFontRenderer.drawShadowText(FontTypes.minecraftRus, name.getFirst(), centerX, cardBodyY + ScaleManager.get(205), ScaleManager.get(24), Color.WHITE.getRGB(), Color.decode("#3F3F3F").getRGB(), ScaleManager.get(3), ScaleManager.get(3), PlaceType.CENTERED);
            CustomFontRenderer.drawShadowText(FontTypes.minecraftRus, name.getSecond(), centerX, cardBodyY + ScaleManager.get(241), ScaleManager.get(24), Color.WHITE.getRGB(), Color.decode("#3F3F3F").getRGB(), ScaleManager.get(3), ScaleManager.get(3), PlaceType.CENTERED);
        } else {
            CustomFontRenderer.drawShadowText(FontTypes.minecraftRus, name.getFirst(), centerX, cardBodyY + ScaleManager.get(221), ScaleManager.get(28), Color.WHITE.getRGB(), Color.decode("#3F3F3F").getRGB(), ScaleManager.get(3), ScaleManager.get(3), PlaceType.CENTERED);
        }

        // The shadow copy must draw first, offset by 9 scaled units, so the white text covers it.
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "ПОЛУЧЕНО:", centerX + ScaleManager.get(9), centerY - ScaleManager.get(282) + ScaleManager.get(9), ScaleManager.get(64), Color.decode("#3F3F3F").getRGB(), PlaceType.CENTERED);
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "ПОЛУЧЕНО:", centerX, centerY - ScaleManager.get(282), ScaleManager.get(64), Color.WHITE.getRGB(), PlaceType.CENTERED);

        // Pulses opacity between 0.6 and 1 in 0.008 steps, each over 10 ms apart; one direction
        // takes 50 steps, so at least about half a second.
        if (System.currentTimeMillis() > animationTime + 10) {
            float value = 0.008f;
            animationOpacity += increase ? value : -value;
            animationTime = System.currentTimeMillis();
        }
        // Clamping happens after the step and flips direction at each bound.
        if (animationOpacity >= 1) {
            animationOpacity = 1;
            increase = false;
        } else if (animationOpacity <= 0.6f) {
            animationOpacity = 0.6f;
            increase = true;
        }

        // Alpha runs from 153 (255 × 0.6) to 255.
        Color textColor = new Color(255, 255, 255, (int) (255 * animationOpacity));
        Color shadowColor = new Color(63, 63, 63, (int) (255 * animationOpacity));

        CustomFontRenderer.drawString(FontTypes.minecraftFive, "Нажми, чтобы продолжить", centerX + ScaleManager.get(4), centerY + ScaleManager.get(190) + ScaleManager.get(4), ScaleManager.get(28), shadowColor.getRGB(), PlaceType.CENTERED);
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "Нажми, чтобы продолжить", centerX, centerY + ScaleManager.get(190), ScaleManager.get(28), textColor.getRGB(), PlaceType.CENTERED);

        // Popped before the base draw so it does not inherit this pane's depth shift.
        GL11.glPopMatrix();
        super.draw(mouseX, mouseY, false);
    }

    /**
     * Leaves the whole screen for its previous GUI, not for the previous pane.
     */
    public void close() {
        Minecraft.getMinecraft().displayGuiScreen(currentScreen.previousGui);
    }

    /**
     * Rotates about the screen centre by moving there, rotating and moving back. Leaves blending
     * off and the colour reset to opaque white.
     */
    public void drawRays(float centerX, float centerY, float rotationMultiplier, double opacity) {
        GL11.glPushMatrix();
        GL11.glColor4d(1, 1, 1, opacity);
        GL11.glTranslatef(centerX, centerY, 0);
        GL11.glRotatef(rotation * rotationMultiplier, 0, 0, 1);
        GL11.glTranslatef(-centerX, -centerY, 0);
        Minecraft.getMinecraft().getTextureManager().bindTexture(AssetHandler.RAYS.getLocation());
        // A 2200-unit square centred on screen keeps its corners covered while it rotates.
        drawBoundTexture(centerX - ScaleManager.get(2200)/2f, centerY - ScaleManager.get(2200)/2f, ScaleManager.get(2200), ScaleManager.get(2200));
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }

    /**
     * Draws whichever texture is already bound; the repeat wrap and linear filter set here stay on
     * that texture. 770/771 are SRC_ALPHA / ONE_MINUS_SRC_ALPHA.
     */
    public static void drawBoundTexture(float x, float y, float width, float height) {
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);

        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        OpenGlHelper.glBlendFunc(770, 771, 1, 0);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);

        RenderUtils.drawTexturedQuadFit(0, 0, width, height, 0);

        GL11.glPopMatrix();
    }

}
