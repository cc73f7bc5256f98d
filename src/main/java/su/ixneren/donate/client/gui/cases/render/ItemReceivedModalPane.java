/*
 * Draws a full-screen modal announcing a received item, in layers, on every frame: a dark backdrop
 * tinted by the item's rarity, slowly turning light rays, a card with the item's icon, a rarity
 * banner, the item's name, a heading and a pulsing prompt to continue. The constructor plays a
 * sound once. The ray angle and the prompt's opacity live in fields that draw advances by
 * wall-clock time, not once per frame. drawRays rotates the view, binds the ray texture and hands
 * the quad to drawBoundTexture.
 */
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

public class ItemReceivedModalPane extends MetaModalPane {
    /**
     * Time of the last ray rotation step, in epoch milliseconds; it starts at 0, so the first draw
     * takes a step at once.
     */
    private long time;
    /**
     * Time of the last opacity step of the prompt, kept apart from the rotation clock.
     */
    private long animationTime;
    /**
     * Angle in degrees shared by every drawRays call, so all ray layers are driven by the same
     * value.
     */
    private float rotation = 0F;
    /**
     * Stays between 0.6 and 1; starting at 1 with increase false, the prompt fades out first.
     */
    private float animationOpacity = 1F;
    private boolean increase;
    private final IDonateItem item;

    public ItemReceivedModalPane(GuiScreenMeta currentScreen, int layer, IModalPane previousPane, IDonateItem item) {
        super(currentScreen, layer, 0F, 0F);
        super.previousPane = previousPane;
        this.item = item;

        // The sound plays once, when the pane is built, not on each draw.
        Minecraft.getMinecraft().getSoundHandler().playSound(
            PositionedSoundRecord.func_147674_a(new ResourceLocation("metalib:buy"), 1F)
        );
    }

    @Override
    public void draw(float mouseX, float mouseY, boolean drawBackground) {
        GL11.glPushMatrix();
        // Translating 300 along z when this pane is the open modal, and 199 otherwise, lifts it
        // above the screen's other layers; the pop before super.draw undoes this.
        GL11.glTranslatef(0,0, currentScreen.getCurrentModalPane() == this ? 300 : 199);

        RenderUtils.drawColoredRect(0, 0, currentScreen.width, currentScreen.height, Color.BLACK, 0.8F);
        MetaPair<Color, Color> colors = item.getRarity().getBackgroundColors();
        RenderUtils.drawGradientRect(
            0,0,
            0F,
            currentScreen.width, currentScreen.height,
            colors.getFirst().getRGB(), colors.getSecond().getRGB(), 0.7F
        );

        Color radialColor = item.getRarity().getRadialColor();
        GL11.glPushMatrix();
        // Alpha test is turned off so the faint texels of the radial texture, tinted at half alpha
        // by the colour set on the next line, are blended in rather than dropped.
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glColor4f((radialColor.getRed()/255F),(radialColor.getGreen()/255F),(radialColor.getBlue()/255F),0.5F);
        RenderUtils.drawRect(
            0, 0,
            currentScreen.width, currentScreen.height,
            MetaAsset.of("metadonate", "textures/gui/cases/radial.png")
        );

        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glPopMatrix();

        float startX = currentScreen.width / 2F;
        float startY = currentScreen.height / 2F;

        // Wrapping once past 360 keeps the angle within about 0 to 360.6.
        if (rotation > 360F) {
            rotation = 0;
        }

        // At most one 0.6-degree step per frame, and only after 50 ms have passed, so the top
        // speed is about 12 degrees a second; a lower frame rate turns the rays more slowly.
        if (System.currentTimeMillis() > time + 50) {
            rotation += 0.6F;
            time = System.currentTimeMillis();
        }

        // Legendary items get an extra layer turning at half speed and opacity 0.05 beneath the
        // full-speed layer at 0.07.
        if (item.getRarity() == EnumMetaRarity.LEGENDARY) {
            drawRays(startX, startY, 0.5F, 0.05);
            drawRays(startX, startY, 1F, 0.07);
        } else {
            drawRays(startX, startY, 1F, 0.05);
        }

        float cardWidth = 300F;
        float cardHeight = 300F;
        // Sizes go through ScaleManager.get before the half-width is taken off, so the 300-unit
        // card stays centred at any scale.
        float cardStartX = startX - ScaleManager.get(cardWidth/2);
        float cardStartY = startY - ScaleManager.get(cardHeight/2);

        RenderUtils.drawBlackCard(cardStartX, cardStartY, ScaleManager.get(cardWidth), ScaleManager.get(cardHeight), 0.7F, ScaleManager.get(10F));

        this.item.drawIcon(
            (startX - ScaleManager.get(160F) / 2),
            cardStartY + ScaleManager.get(29F),
            ScaleManager.get(160F),
            ScaleManager.get(160F),
            ScaleManager.get(72F),
            FontTypes.minecraftSeven,
            ScaleManager.get(8F)
        );

        // The stripe starts 16 units right of the banner and is 249 wide, so its right edge meets
        // the banner's at 265; it begins 24 units down the 48-unit banner.
        RenderUtils.drawColoredRectWidthHeight(
            startX - ScaleManager.get(265F) / 2 + ScaleManager.get(16F),
            (startY - ScaleManager.get(184F)) + ScaleManager.get(24F),
            ScaleManager.get(249F),
            ScaleManager.get(32F),
            Color.decode("#2A2A00"),
            0.6F
        );

        RenderUtils.drawRectangleNoEdges(
            startX - ScaleManager.get(265F) / 2,
            startY - ScaleManager.get(184F),
            ScaleManager.get(265F),
            ScaleManager.get(48F),
            ScaleManager.get(8F),
            item.getRarity().getColor(),
            1F,
            true
        );

        // An alpha of 178 makes the shadow of the rarity text about 70% opaque.
        Color shadow = new Color(63,63,63,178);

        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftRus,
            item.getRarity().getName().getSingleName(),
            startX,
            (startY - ScaleManager.get(184F)) + ScaleManager.get(10F),
            ScaleManager.get(24F),
            Color.WHITE.getRGB(),
            shadow.getRGB(),
            ScaleManager.get(3F),
            ScaleManager.get(3F),
            PlaceType.CENTERED
        );

        MetaPair<String, String> name = CaseRenderUtils.splitItemName(item.getDisplayName());

        // A name split in two goes on two size-24 lines at 205 and 241 below the card's top; a
        // single line uses size 28 at 221, between those two.
        if (!name.getSecond().isEmpty()) {
            CustomFontRenderer.drawShadowText(
                FontTypes.minecraftRus,
                name.getFirst(),
                startX,
                cardStartY + ScaleManager.get(205F),
                ScaleManager.get(24F),
                Color.WHITE.getRGB(),
                Color.decode("#3F3F3F").getRGB(),
                ScaleManager.get(3F),
                ScaleManager.get(3F),
                PlaceType.CENTERED
            );

            CustomFontRenderer.drawShadowText(
                FontTypes.minecraftRus,
                name.getSecond(),
                startX,
                cardStartY + ScaleManager.get(241F),
                ScaleManager.get(24F),
                Color.WHITE.getRGB(),
                Color.decode("#3F3F3F").getRGB(),
                ScaleManager.get(3F),
                ScaleManager.get(3F),
                PlaceType.CENTERED
            );
        } else {
            CustomFontRenderer.drawShadowText(
                FontTypes.minecraftRus,
                name.getFirst(),
                startX,
                cardStartY + ScaleManager.get(221F),
                ScaleManager.get(28F),
                Color.WHITE.getRGB(),
                Color.decode("#3F3F3F").getRGB(),
                ScaleManager.get(3F),
                ScaleManager.get(3F),
                PlaceType.CENTERED
            );
        }

        // The grey copy is drawn first, 9 units right and down, so the white heading drawn next
        // covers it and the copy shows as a shadow.
        CustomFontRenderer.drawString(
            FontTypes.minecraftFive,
            "ПОЛУЧЕНО:",
            startX + ScaleManager.get(9F),
            startY - ScaleManager.get(282F) + ScaleManager.get(9F),
            ScaleManager.get(64F),
            Color.decode("#3F3F3F").getRGB(),
            PlaceType.CENTERED
        );

        CustomFontRenderer.drawString(
            FontTypes.minecraftFive,
            "ПОЛУЧЕНО:",
            startX,
            startY - ScaleManager.get(282F),
            ScaleManager.get(64F),
            Color.WHITE.getRGB(),
            PlaceType.CENTERED
        );

        // Each step after 10 ms moves the opacity by 0.008, so going from 1 to 0.6 takes 50 steps,
        // at least half a second.
        if (System.currentTimeMillis() > animationTime + 10) {
            float value = 0.008F;
            this.animationOpacity += (increase ? value : -value);
            this.animationTime = System.currentTimeMillis();
        }

        // Clamping after the step reverses the direction at either end; at 0.6 the alpha given to
        // Color is 153.
        if(this.animationOpacity >= 1F) {
            this.animationOpacity = 1F;
            this.increase = false;
        } else if(this.animationOpacity <= 0.6F) {
            this.animationOpacity = 0.6F;
            this.increase = true;
        }

        Color textColor = new Color(255, 255, 255, (int)(255F * this.animationOpacity));
        Color shadowColor = new Color(63, 63, 63, (int)(255F * this.animationOpacity));

        CustomFontRenderer.drawString(
            FontTypes.minecraftFive,
            "Нажми, чтобы продолжить",
            startX + ScaleManager.get(4F),
            startY + ScaleManager.get(190F) + ScaleManager.get(4F),
            ScaleManager.get(28F),
            shadowColor.getRGB(),
            PlaceType.CENTERED
        );

        CustomFontRenderer.drawString(
            FontTypes.minecraftFive,
            "Нажми, чтобы продолжить",
            startX,
            startY + ScaleManager.get(190F),
            ScaleManager.get(28F),
            textColor.getRGB(),
            PlaceType.CENTERED
        );

        // The matrix is popped before super.draw, so the parent draws without this pane's z
        // offset; it gets false for drawBackground because the backdrop was drawn above.
        GL11.glPopMatrix();
        super.draw(mouseX, mouseY, false);
    }

    @Override
    public void close() {
        // Closing replaces the whole screen with currentScreen.previousGui instead of going back
        // to previousPane.
        Minecraft.getMinecraft().displayGuiScreen(currentScreen.previousGui);
    }

    /**
     * rayRotateModificator scales the shared angle, so each layer turns at its own speed without
     * keeping its own angle.
     */
    public void drawRays(float startX, float startY, float rayRotateModificator, double opacity) {
        GL11.glPushMatrix();
        GL11.glColor4d(1, 1, 1, opacity);
        // Translating, rotating and translating back turns the layer about (startX, startY), the
        // centre of the screen, rather than the origin.
        GL11.glTranslatef(startX, startY, 0);
        GL11.glRotatef(rotation * rayRotateModificator, 0, 0, 1);
        GL11.glTranslatef(-startX, -startY, 0);
        // The texture is bound first because the texture parameters set in drawBoundTexture apply
        // to whichever texture is bound.
        Minecraft.getMinecraft().getTextureManager().bindTexture(AssetHandler.RAYS.getLocation());
        drawBoundTexture(
            startX - ( ScaleManager.get(2200F) / 2F),
            startY - ( ScaleManager.get(2200F) / 2F),
            ScaleManager.get(2200F),
            ScaleManager.get(2200F)
        );
        // Resets the colour to opaque white and turns off the blending that drawBoundTexture
        // enabled, so later draws are not tinted by the ray opacity.
        GL11.glColor4f(1,1,1,1);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }

    /**
     * Draws the bound texture as a quad of the given size at (x, y), blended by its alpha, with
     * alpha test left off.
     */
    public static void drawBoundTexture(float x, float y, float width, float height) {
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);

        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for colour, which gives standard
        // alpha blending; 1 and 0 keep the source alpha.
        OpenGlHelper.glBlendFunc(770, 771, 1, 0);

        // Clamping keeps the edges of the 2200-unit square from wrapping around, and linear
        // filtering smooths the texture as it is scaled and rotated.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);

        RenderUtils.drawTexturedQuadFit(0, 0, width, height, 0);

        GL11.glPopMatrix();
    }
}
