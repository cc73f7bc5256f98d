/*
 * Modal pane that shows one booster centered in a column: its icon, a heading, its name, and its
 * duration, over a background texture. Below these it shows a price button; clicking it sends a
 * C2SBuyGlobalBooster carrying the booster id to the server. Layout is recomputed from the modal's
 * position on every draw, moving y down step by step. drawBuyButton is called twice per frame:
 * first without rendering, to measure its width, then again to draw it centered on the modal.
 */
package su.ixneren.donate.client.gui.boosters.global;

import java.awt.Color;

import su.ixneren.donate.Reference;
import su.ixneren.donate.client.gui.cases.GuiCaseInfo;
import su.ixneren.donate.common.data.boosters.DonateBooster;
import su.ixneren.donate.common.network.buybooster.C2SBuyGlobalBooster;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.components.modal.MetaModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.utils.ColorUtils;
import su.ixneren.lib.utils.data.MetaPair;

public class ModalPaneBuyGlobalBooster extends MetaModalPane {

    private final DonateBooster data;

    public ModalPaneBuyGlobalBooster(GuiScreenMeta currentScreen, int layer, DonateBooster data) {
        // Passes a fixed 1000 by 669 pane size to the base pane.
        super(currentScreen, layer, 1000, 669);

        this.data = data;
    }

    /**
     * Width here is side padding, so totalWidth = text width + 2 * width, e.g. 300 + 2*34 = 368;
     * with render false it only measures the text at 0,0 and returns false as the hover flag.
     */
    public static MetaPair<Boolean, Float> drawBuyButton(GuiScreenMeta gui, float x, float y, float width, float height, Color colorOne, Color colorTwo, int layer, int price, Currency currency, boolean render) {
        float textWidth = GuiCaseInfo.drawCurrencyText(0, 0, "Купить за", price, currency, false, ScaleManager.get(24), ScaleManager.get(34));
        float totalWidth = textWidth + width*2;

        if (!render) {
            return new MetaPair<>(false, totalWidth);
        }

        boolean hover = GuiCaseInfo.drawGradientButton(gui, x, y, totalWidth, height, colorOne, colorTwo, layer, true);
        // Currency text is centered horizontally on the button, 25 scaled units below its top.
        GuiCaseInfo.drawCurrencyText(x + totalWidth/2, y + ScaleManager.get(25), "Купить за", price, currency, true, ScaleManager.get(24), ScaleManager.get(34));

        return new MetaPair<>(hover, totalWidth);
    }

    @Override
    public void draw(float mouseX, float mouseY, boolean drawBackground) {
        super.draw(mouseX, mouseY, drawBackground);

        float x = this.modalX;
        float y = this.modalY;

        float mid = x + (this.modalWidth/2);

        RenderUtils.drawRect(x, y, this.modalWidth, this.modalHeight, Reference.RESOURCE_PREFIX + "textures/gui/boosters/bg.png");

        y += ScaleManager.get(89);

        float sizeImg = ScaleManager.get(200);

        RenderUtils.drawRect(mid - (sizeImg / 2), y, sizeImg, sizeImg, this.data.getIconPath());

        y += sizeImg;
        y += ScaleManager.get(28);

        CustomFontRenderer.drawString(FontTypes.minecraftFive, "§aГлобальный бустер", mid, y, ScaleManager.get(36), 0xFFFFFF, PlaceType.CENTERED);
        y += ScaleManager.get(45);

        // Unlike the list card, which decodes getColor, this uses it directly as a prefix to the
        // name string.
        CustomFontRenderer.drawString(FontTypes.minecraftFive, String.format("%s%s", this.data.getColor(), this.data.getNameLocalized()), mid, y, ScaleManager.get(36), 0xFFFFFF, PlaceType.CENTERED);
        y += ScaleManager.get(55);

        CustomFontRenderer.drawString(FontTypes.minecraftSeven, String.format("§fПродолжительность: §a%s", this.data.getTimeLocalized()), mid, y, ScaleManager.get(32), 0xFFFFFF, PlaceType.CENTERED);
        y += ScaleManager.get(58);

        x += ScaleManager.get(55);

        // Dark panel inset 55 scaled units on each side, hence 110 off the width, and 140 tall.
        RenderUtils.drawColoredRectWidthHeight(x, y, this.modalWidth - ScaleManager.get(110), ScaleManager.get(140), ColorUtils.getWithRGB(0x191919), 1.f);
        y += ScaleManager.get(25);
        x += ScaleManager.get(25);

        MetaPair<Boolean, Float> buttonSimulate = ModalPaneBuyGlobalBooster.drawBuyButton(
                this.currentScreen, x, y,
                ScaleManager.get(34), ScaleManager.get(90),
                ColorUtils.getWithRGB(0xFF55FF),
                ColorUtils.getWithRGB(0xAA00AA),
                1, this.data.getPrice(), this.data.getCurrency(),
                false
        );

        // Replaces the panel-relative x with one that centers the measured button on the modal's
        // middle.
        x = mid - (buttonSimulate.second / 2);

        final MetaPair<Boolean, Float> buyButton = ModalPaneBuyGlobalBooster.drawBuyButton(
                this.currentScreen,
                x, y,
                ScaleManager.get(34), ScaleManager.get(90),
                ColorUtils.getWithRGB(0xFF55FF),
                ColorUtils.getWithRGB(0xAA00AA),
                1, this.data.getPrice(), this.data.getCurrency(),
                true
        );

        // A purchase is sent only when the drawn button reports hover and the screen registers a
        // click in the same frame.
        if (buyButton.first && this.currentScreen.isClicked()) {
            new C2SBuyGlobalBooster(this.data.getId()).sendToServer();
        }
    }

}
