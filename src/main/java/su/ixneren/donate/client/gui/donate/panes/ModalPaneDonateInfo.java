/*
 * Draws a modal pane for one donation group: a framed box with the group's background texture, a
 * caption, the privilege name in its title colour, a cube image and a column of gradient buttons.
 * draw centres the modal, drawBoxBackground paints the frame through drawBoxBorder and then
 * drawBoxCentralBackground, and it returns the inner origin and size. drawBoxInnerContent lays its
 * content out from top to bottom with a running Y offset. Buy buttons send a purchase request
 * packet when the button is hovered and a click happens in the same frame, and the info button
 * opens a URL built from config. The static helpers take everything they need as parameters and
 * read no instance state.
 */
package su.ixneren.donate.client.gui.donate.panes;

import java.awt.Color;

import org.lwjgl.Sys;

import su.ixneren.donate.client.gui.donate.GuiDonateList;
import su.ixneren.donate.common.data.donate.DonateGroupData;
import su.ixneren.donate.common.data.donate.DonateGroupDisplayData;
import su.ixneren.donate.common.network.donate.PacketGroupPurchaseRequest;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.components.modal.MetaModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.config.ConfigMetaLib;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.data.FormatUtils;
import su.ixneren.lib.utils.data.MetaPair;

public class ModalPaneDonateInfo extends MetaModalPane {

    /**
     * Group shown by this pane; its display data supplies the texts, the title colour and the
     * lowercased privilege name used in texture paths and the info link.
     */
    protected final DonateGroupData donateGroupData;

    /**
     * Hands the parent list screen and the modal's size figures to the base pane; modalWidth and
     * modalHeight, used in draw, come from there.
     */
    public ModalPaneDonateInfo(GuiDonateList donateListScreen, DonateGroupData donateGroupData) {
        super(donateListScreen, 10, 880f, 820f);
        this.donateGroupData = donateGroupData;
    }

    @Override
    public void draw(float mouseX, float mouseY, boolean drawBackground) {
        super.draw(mouseX, mouseY, drawBackground);

        // Centres the modal on screen, e.g. a screen width of 1920 with a modal width of 880 gives
        // renderPosX 520.
        float renderPosX = (ScaleManager.screenWidth - modalWidth) / 2f;
        float renderPosY = (ScaleManager.screenHeight - modalHeight) / 2f;

        // The result holds the inner origin first and the inner size second; only the inner width
        // is passed on, because content is centred horizontally and stacked vertically without a
        // height limit.
        MetaPair<MetaPair<Float, Float>, MetaPair<Float, Float>> renderPositions = drawBoxBackground(renderPosX, renderPosY, modalWidth, modalHeight);
        renderPosX = renderPositions.getFirst().getFirst();
        renderPosY = renderPositions.getFirst().getSecond();

        drawBoxInnerContent(renderPosX, renderPosY, renderPositions.getSecond().getFirst());
    }

    protected void drawBoxInnerContent(float renderPosX, float renderPosY, float centralBackgroundWidth) {
        String renderText = "Донат-статус";
        float renderTextSize = ScaleManager.get(24f);

        // Starts the column 35 scaled units below the inner top. Each text is centred by
        // subtracting its width from the inner width and halving the rest.
        float currentPosY = renderPosY + ScaleManager.get(35f);
        CustomFontRenderer.drawShadowText(
                FontTypes.pixelSmoothSoft,
                renderText,
                renderPosX + (centralBackgroundWidth - CustomFontRenderer.getStringWidth(FontTypes.pixelSmoothSoft, renderText, renderTextSize)) / 2f,
                currentPosY,
                renderTextSize,
                Color.WHITE.getRGB(),
                Color.BLACK.getRGB(),
                ScaleManager.get(3f),
                ScaleManager.get(3f),
                PlaceType.DEFAULT
        );

        currentPosY += CustomFontRenderer.getStringHeight(FontTypes.pixelSmoothSoft, renderText, renderTextSize);

        DonateGroupDisplayData groupDisplayData = donateGroupData.getDonateGroupDisplayData();

        // The privilege name is also lowercased into texture paths and the info link, so it must
        // match the asset and page names. Color.decode throws NumberFormatException if the title
        // colour is not a decodable colour string.
        renderText = groupDisplayData.getPrivilegeName();
        renderTextSize = ScaleManager.get(72f);
        CustomFontRenderer.drawStringWithShadow(
                FontTypes.minecraftFive,
                renderText,
                renderPosX + (centralBackgroundWidth - CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, renderText, renderTextSize)) / 2f,
                currentPosY,
                renderTextSize,
                Color.decode(groupDisplayData.getTitleColor()).getRGB(),
                PlaceType.DEFAULT
        );

        currentPosY += CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, renderText, renderTextSize) + ScaleManager.get(25f);

        // Draws the group's cube texture at 252 by 228 scaled units, centred in the inner area.
        RenderUtils.drawRect(
                renderPosX + (centralBackgroundWidth - ScaleManager.get(252f)) / 2f,
                currentPosY,
                ScaleManager.get(252f),
                ScaleManager.get(228f),
                MetaAsset.of(
                        "metadonate", "textures/gui/donate/cube_" + groupDisplayData.getPrivilegeName().toLowerCase() + ".png"
                )
        );

        currentPosY += ScaleManager.get(228f);

        float buttonWidth = ScaleManager.get(680f);
        float buttonHeight = ScaleManager.get(100f);

        float buttonPosX = renderPosX + (centralBackgroundWidth - buttonWidth) / 2f;
        // Reads the click state once, so every button in this frame tests the same click.
        boolean clicked = currentScreen.isClicked();

        // Only groups with a 30-day duration get the three-month offer, which uses the separate
        // three-month price and requests a count of 3.
        if (donateGroupData.getGroupInfo().getDuration() == 30) {
            // three months at 20% off
            MetaPair<Boolean, Float> buttonBuyThreeMonths = drawBuyButton(
                    currentScreen,
                    buttonPosX,
                    currentPosY,
                    buttonWidth,
                    buttonHeight,
                    Color.decode("#C5EC41"),
                    Color.decode("#00AA00"),
                    layer,
                    donateGroupData.getGroupInfo().getThreeMonthsCost(),
                    CurrencyHandler.getRubCurrency(),
                    "купить на 3 мес. за"
            );

            if (buttonBuyThreeMonths.getFirst() && clicked) {
                new PacketGroupPurchaseRequest(donateGroupData.getId(), 3).sendToServer();
            }
        }

        // The offset advances even when the three-month button is skipped, so that slot stays
        // empty and the buttons below keep their positions.
        currentPosY += buttonHeight + ScaleManager.get(6f);

        // The label reads month for a 30-day duration and year for any other duration, and the
        // price is the group's base cost.
        MetaPair<Boolean, Float> buttonBuyOneMonth = drawBuyButton(
                currentScreen,
                buttonPosX,
                currentPosY,
                buttonWidth,
                buttonHeight,
                Color.decode("#C5EC41"),
                Color.decode("#00AA00"),
                layer,
                donateGroupData.getGroupInfo().getCost(),
                CurrencyHandler.getRubCurrency(),
                "купить на " + (donateGroupData.getGroupInfo().getDuration() == 30 ? "месяц" : "год") + " за"
        );

        currentPosY += buttonHeight + ScaleManager.get(6f);

        // The requested count is the duration divided by 30, rounded down: 30 days gives 1 and 365
        // days gives 12.
        if (buttonBuyOneMonth.getFirst() && clicked) {
            new PacketGroupPurchaseRequest(donateGroupData.getId(), Math.floorDiv(donateGroupData.getGroupInfo().getDuration(), 30)).sendToServer();
        }

        // Drawn as always available. Its hover result is ignored, and hover is tested again
        // further down at the same rectangle.
        drawGradientButton(
                currentScreen,
                buttonPosX,
                currentPosY,
                buttonWidth,
                buttonHeight,
                Color.decode("#FF55FF"),
                Color.decode("#AA00AA"),
                layer,
                true
        );

        String buttonDescriptionText = "ПОДРОБНЕЕ ПРО СТАТУС";
        float buttonDescriptionTextSize = ScaleManager.get(32f);
        // Centres the caption on both axes inside the button by halving the leftover width and
        // height.
        float buttonDescriptionPosX = buttonPosX + (buttonWidth - CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, buttonDescriptionText, buttonDescriptionTextSize)) / 2f;
        float buttonDescriptionPosY = currentPosY + (buttonHeight - CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, buttonDescriptionText, buttonDescriptionTextSize)) / 2f;

        CustomFontRenderer.drawShadowText(
                FontTypes.minecraftFive,
                buttonDescriptionText,
                buttonDescriptionPosX,
                buttonDescriptionPosY,
                buttonDescriptionTextSize,
                0xFFFFFF,
                0x0,
                0,
                ScaleManager.get(4f),
                PlaceType.DEFAULT
        );

        // The link is a config format string whose placeholder receives the lowercased privilege
        // name.
        if (currentScreen.isHover(buttonPosX, currentPosY, buttonWidth, buttonHeight, layer) && clicked) {
            Sys.openURL(String.format(ConfigMetaLib.linkGroupInfo, donateGroupData.getDonateGroupDisplayData().getPrivilegeName().toLowerCase()));
        }
    }

    /**
     * Returns the inner top-left corner after both borders, paired with the inner width and
     * height, so callers can place content inside the frame.
     */
    protected MetaPair<MetaPair<Float, Float>, MetaPair<Float, Float>> drawBoxBackground(float renderPosX, float renderPosY, float windowWidth, float windowHeight) {

        float blackBorderSize = ScaleManager.get(5f);
        float grayBorderSize = ScaleManager.get(30f);

        MetaPair<Float, Float> renderPositions = drawBoxBorder(renderPosX, renderPosY, windowWidth, windowHeight, blackBorderSize, grayBorderSize);
        renderPosX = renderPositions.getFirst();
        renderPosY = renderPositions.getSecond();

        // Both borders come off each side, e.g. a width of 880 with borders of 5 and 30 at scale 1
        // leaves 880 − 70 = 810.
        float centralBackgroundWidth = windowWidth - (blackBorderSize + grayBorderSize) * 2f;
        float centralBackgroundHeight = windowHeight - (blackBorderSize + grayBorderSize) * 2f;

        drawBoxCentralBackground(renderPosX, renderPosY, centralBackgroundWidth, centralBackgroundHeight);

        return new MetaPair<>(
                new MetaPair<>(renderPosX, renderPosY),
                new MetaPair<>(centralBackgroundWidth, centralBackgroundHeight)
        );
    }

    /**
     * Draws a black outer frame, then a grey frame inset by the black thickness, then bevel strips
     * over the grey frame. It returns the corner inside both frames, which matches the inner size
     * computed by the caller.
     */
    protected MetaPair<Float, Float> drawBoxBorder(float renderPosX, float renderPosY, float windowWidth, float windowHeight, float blackBorderSize, float grayBorderSize) {
        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                windowWidth,
                windowHeight,
                Color.BLACK,
                1f,
                blackBorderSize
        );

        // Moves inside the black frame so that the grey frame and its bevel strips, sized with the
        // black thickness removed twice, sit flush against it.
        renderPosX += blackBorderSize;
        renderPosY += blackBorderSize;

        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                windowWidth - blackBorderSize * 2,
                windowHeight - blackBorderSize * 2,
                Color.decode("#AAAAAA"),
                1f,
                grayBorderSize
        );

        float shadowForGrayBorder = ScaleManager.get(10f);

        // The side flags select which edges receive a strip. The translucent black shading and the
        // white highlight use complementary flag sets to give the grey frame a raised look.
        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                windowWidth - blackBorderSize * 2,
                windowHeight - blackBorderSize * 2,
                Color.BLACK,
                0.3f,
                shadowForGrayBorder,
                false, true, false, true
        );

        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                windowWidth - blackBorderSize * 2,
                windowHeight - blackBorderSize * 2,
                Color.WHITE,
                1f,
                shadowForGrayBorder,
                true, false, true, false
        );

        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                windowWidth - blackBorderSize * 2,
                windowHeight - blackBorderSize * 2,
                Color.BLACK,
                0.3f,
                shadowForGrayBorder,
                false, true, false, true
        );

        renderPosX += grayBorderSize;
        renderPosY += grayBorderSize;
        return new MetaPair<>(renderPosX, renderPosY);
    }

    /**
     * Fills the inner area with the group-specific large background texture, then adds two 10-unit
     * edge strips, dark on one pair of sides and lighter on the complementary pair, to make the
     * area look inset.
     */
    protected void drawBoxCentralBackground(float renderPosX, float renderPosY, float centralBackgroundWidth, float centralBackgroundHeight) {
        DonateGroupDisplayData groupDisplayData = donateGroupData.getDonateGroupDisplayData();

        RenderUtils.drawRect(
                renderPosX,
                renderPosY,
                centralBackgroundWidth,
                centralBackgroundHeight,
                MetaAsset.of(
                        "metadonate", "textures/gui/donate/big_background_" + groupDisplayData.getPrivilegeName().toLowerCase() + ".png"
                )
        );

        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                centralBackgroundWidth,
                centralBackgroundHeight,
                Color.decode("#2A2A2A"),
                1f,
                ScaleManager.get(10f),
                true, false, true, false
        );
        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                centralBackgroundWidth,
                centralBackgroundHeight,
                Color.decode("#555555"),
                1f,
                ScaleManager.get(10f),
                false, true, false, true
        );
    }

    /**
     * Draws a gradient button with a centred price line placed 22 scaled units below its top,
     * using a font of 32 and an icon of 46. It returns whether the button is hovered, paired with
     * the width that was passed in.
     */
    public static MetaPair<Boolean, Float> drawBuyButton(GuiScreenMeta gui, float x, float y, float width, float height,
                                                         Color colorOne, Color colorTwo, int layer, int price, Currency currency, String buyText) {
        boolean hover = drawGradientButton(gui, x, y, width, height, colorOne, colorTwo, layer, true);

        drawCurrencyText(x + width / 2f, y + ScaleManager.get(22f), buyText, price, currency, true, ScaleManager.get(32f), ScaleManager.get(46f));

        return new MetaPair<>(hover, width);
    }

    /**
     * Lays out one row: the buy text, a 15-unit gap, then a dark box holding the price and the
     * currency icon, with the whole row centred on centerX. With draw false it only measures and
     * returns the row width.
     */
    public static float drawCurrencyText(float centerX, float y, String buyText, int price, Currency currency, boolean draw, float fontSize, float iconSize) {
        // Uses the Minecraft section-sign colour code: "a" for the rouble currency, found by an
        // identity comparison, and the currency's own display colour code otherwise.
        String color = "§" + (currency == CurrencyHandler.getRubCurrency() ? "a" : currency.getCurrencyDisplayColor());
        String priceText = color + FormatUtils.beautifyValue(price);

        float buyTextWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, buyText, fontSize);
        float spaceWidth = ScaleManager.get(15f);

        float boxSpace = ScaleManager.get(10f);
        float priceTextWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, priceText, fontSize);
        // The box has three 10-unit gaps: before the price, between the price and the icon, and
        // after the icon. E.g. at scale 1 a price 60 wide and an icon 46 wide give a box of 30 +
        // 46 + 60 = 136.
        float boxWidth = boxSpace * 3 + iconSize + priceTextWidth;

        float totalWidth = buyTextWidth + spaceWidth + boxWidth;
        // Continuing that example with buy text 200 wide, the total is 200 + 15 + 136 = 351, so
        // the row starts 175.5 to the left of centerX.
        float startX = centerX - totalWidth / 2f;
        float boxX = startX + buyTextWidth + spaceWidth;

        if (draw) {
            CustomFontRenderer.drawShadowText(
                    FontTypes.minecraftFive, buyText,
                    startX,
                    y,
                    fontSize,
                    0xFFFFFF,
                    0x0,
                    0f,
                    ScaleManager.get(4f),
                    PlaceType.DEFAULT
            );

            RenderUtils.drawColoredRectWidthHeight(
                    boxX,
                    y,
                    boxWidth,
                    iconSize,
                    Color.BLACK,
                    0.5f
            );

            CustomFontRenderer.drawString(
                    FontTypes.minecraftFive, priceText,
                    boxX + boxSpace,
                    y,
                    fontSize,
                    0xFFFFFF,
                    PlaceType.DEFAULT
            );

            // The icon follows the price after the second gap, so its position depends on the
            // measured price width of the same string drawn above.
            RenderUtils.drawRect(
                    boxX + boxSpace * 2 + priceTextWidth,
                    y,
                    iconSize,
                    iconSize,
                    currency.getIcon()
            );
        }
        return totalWidth;
    }

    /**
     * Paints a vertical gradient between the two colours with inner highlight strips, a dark band
     * at the bottom and an outline that turns white on hover. It returns the hover state, which is
     * false whenever available is false.
     */
    public static boolean drawGradientButton(GuiScreenMeta gui, float x, float y, float width, float height,
                                             Color colorOne, Color colorTwo, int layer, boolean available) {
        // Hover is forced off for unavailable buttons, so the outline stays black and callers that
        // test the result ignore clicks on them.
        boolean hover = gui.isHover(x, y, width, height, layer) && available;
        RenderUtils.drawGradientRect(
                x, y, 0f, x + width, y + height, colorOne.getRGB(), colorTwo.getRGB(), 1f
        );

        // The highlight strips sit 6 scaled units inside the edge. The first is brighter on one
        // side and the second fainter on others, chosen by the side flags.
        RenderUtils.drawEmptyRectangle(
                x + ScaleManager.get(6f),
                y + ScaleManager.get(6f),
                width - ScaleManager.get(6f) * 2,
                height - ScaleManager.get(6f) * 2,
                Color.WHITE,
                0.6f,
                ScaleManager.get(6f),
                true, false, false, false
        );

        RenderUtils.drawEmptyRectangle(
                x + ScaleManager.get(6f),
                y + ScaleManager.get(6f),
                width - ScaleManager.get(6f) * 2,
                height - ScaleManager.get(6f) * 2,
                Color.WHITE,
                0.4f,
                ScaleManager.get(6f),
                false, false, true, true
        );

        // Darkens the bottom 18 scaled units at 40% opacity to shade the lower edge of the button.
        RenderUtils.drawColoredRectWidthHeight(
                x,
                y + height - ScaleManager.get(18f),
                width,
                ScaleManager.get(18f),
                Color.BLACK,
                0.4f
        );

        // The outline is drawn last, so it lies over the gradient and the strips at the full
        // button bounds.
        RenderUtils.drawEmptyRectangle(
                x,
                y,
                width,
                height,
                hover ? Color.WHITE : Color.BLACK,
                1f,
                ScaleManager.get(6f)
        );
        return hover;
    }
}
