package su.ixneren.donate.client.gui;

import java.awt.Color;
import java.util.ArrayList;

import org.lwjgl.opengl.GL11;

import su.ixneren.donate.common.config.ConfigCurrencyPacks;
import su.ixneren.donate.common.data.bank.CurrencyPackData;
import su.ixneren.donate.common.network.BuyCurrencyElegantPacket;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.components.Tabs;
import su.ixneren.lib.api.gui.components.Tooltip;
import su.ixneren.lib.api.gui.utils.ButtonRenderUtils;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.currency.CurrencyHandler;

/**
 * Bank screen: currency packs from config shown as a grid of cards, each with a buy button priced
 * in rubles.
 */
public class GuiBank extends GuiScreenMeta {

    public GuiBank() {
        super("bank");

        this.setHideCrosshair(true);
    }

    @Override
    public void initGui() {
        super.initGui();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);

        GL11.glPushMatrix();

        // The world is dimmed with 70% black before the background texture is drawn over it.
        RenderUtils.drawColoredRect(0, 0, this.width, this.height, Color.BLACK, 0.7f);
        RenderUtils.drawRect(0, 0, this.width, this.height, MetaAsset.of("metadonate", "textures/gui/cases/background.png"));

        drawHeader(0, 0, false);

        // The tab strip is 1600 design units wide, centred horizontally, 160 units from the top.
        drawNavCorrect(ScaleManager.screenWidth / 2f - ScaleManager.get(1600) / 2f, ScaleManager.get(160));
        // Raw design units; drawContent scales them itself.
        drawContent(160, 160 + 90);

        // The modal pane is drawn last so it sits on top. With none open, layer goes back to 0,
        // the layer this screen's own isHover checks use.
        if (getCurrentModalPane() != null) {
            getCurrentModalPane().draw(this.mouseX, this.mouseY, true);
        } else {
            this.layer = 0;
        }

        GL11.glPopMatrix();
    }

    /**
     * Tabs run left to right, each 320x70 scaled, with a 10-pixel gap that is not scaled.
     */
    public void drawNavCorrect(float x, float y) {
        float width = ScaleManager.get(320);
        float height = ScaleManager.get(70);

        float spaceBetween = 10;

        for (Tabs tab : this.tabs) {

            boolean selected = false;
            boolean isHovered = isHover(x, y, width, height, 0);
            if (tab.id.equals(this.selectedTab.id)) {
                selected = true;
            }

            // A click on another hovered tab switches selection in the same frame and draws that
            // tab as selected at once.
            if (tab != this.selectedTab && isHovered && isClicked()) {
                this.selectedTab = tab;
                selected = true;
            }

            // Background opacity: 0.6 selected, 0.5 hovered, 0.3 otherwise.
            float opacity = selected ? 0.6f : isHovered ? 0.5f : 0.3f;
            RenderUtils.drawColoredRect(x, y, x + width, y + height, new Color(0, 0, 0), opacity);

            if (this.selectedTab.id.equals(tab.id)) {
                // The underline spans the whole 1600-wide strip at scaled y 230 to 240, in the
                // selected tab's colour, whatever tab position is being drawn.
                RenderUtils.drawColoredRect(x, ScaleManager.get(230), x + ScaleManager.get(1600), ScaleManager.get(240), new Color(tab.color), 1);
                selected = true;
            }

            CustomFontRenderer.drawString(FontTypes.minecraftFive, tab.name, x + width / 2, y + ScaleManager.get(10), ScaleManager.get(36), selected ? tab.color : isHovered ? new Color(255, 255, 255).getRGB() : new Color(170, 170, 170).getRGB(), PlaceType.CENTERED);

            x += width + spaceBetween;
        }
    }

    private void drawContent(float x, float y) {
        GL11.glColor4f(1, 1, 1, 1);
        x = ScaleManager.get(x);
        y = ScaleManager.get(y);

        // Only BANK has content; any other tab leaves the content area empty.
        switch (this.selectedTab) {
            case BANK: {
                drawBank(ScaleManager.screenWidth / 2f - ScaleManager.get(1600) / 2f, y);
                break;
            }
        }
    }

    private void drawBank(float x, float y) {
        ArrayList<CurrencyPackData> packs = (ArrayList<CurrencyPackData>) ((ConfigCurrencyPacks) ConfigCurrencyPacks.CONFIG_CURRENCY_PACKS.getData()).getPacks();

        // Four cards per row, e.g. 6 packs give ceil(1.5) = 2 rows, and the check below stops the
        // second row after 2 cards.
        int rows = (int) Math.ceil(packs.size() / 4f);

        int count = 0;

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < 4; j++) {
                if (count >= packs.size()) {
                    break;
                }

                CurrencyPackData pack = packs.get(count);

                // Step of 403 = 391 card width plus a 12-unit gap.
                float cardX = x + ScaleManager.get(403) * j;
                float cardY = y + ScaleManager.get(403) * i;
                float cardSize = ScaleManager.get(391);
                RenderUtils.drawCard(cardX, cardY, cardSize, cardSize, Color.decode("#888888"), Color.decode("#555555"));

                // 115 + 160 + 116 = 391, so the 160-unit icon sits centred on the card.
                RenderUtils.drawRect(cardX + ScaleManager.get(115), cardY + ScaleManager.get(105), ScaleManager.get(160), ScaleManager.get(160), pack.getIconLocation());

                if (isHover(cardX + ScaleManager.get(115), cardY + ScaleManager.get(105), ScaleManager.get(160), ScaleManager.get(160), 0)) {
                    Tooltip.draw(this, this.mouseX + ScaleManager.get(20), this.mouseY - ScaleManager.get(10), 10, pack.getCurrency().getDescriptionList());
                }

                CustomFontRenderer.drawString(FontTypes.minecraftRus, pack.getDisplayName(), cardX + cardSize / 2f, cardY + ScaleManager.get(55), ScaleManager.get(28), Color.WHITE.getRGB(), PlaceType.CENTERED);

                ButtonRenderUtils.drawDueButton(
                        this,
                        cardX + ScaleManager.get(35), cardY + ScaleManager.get(216 + 70), ScaleManager.get(320), ScaleManager.get(70), 0,
                        ScaleManager.get(32), ScaleManager.get(24),
                        CurrencyHandler.getRubCurrency(), pack.getPrice(), "КУПИТЬ ЗА", Color.decode("#C5EC41"), Color.decode("#00AA00"),
                        ScaleManager.get(9), "a"
                );

                // Only the pack id is sent; the price shown on the button is not part of the
                // packet.
                if (isHover(cardX + ScaleManager.get(35), cardY + ScaleManager.get(216 + 70), ScaleManager.get(320), ScaleManager.get(70), 0) && isClicked()) {
                    new BuyCurrencyElegantPacket(pack.getId()).sendToServer();
                }


                count++;
            }
        }

    }

    public static boolean drawGradientButton(float x, float y, float z, float width, float height, float mouseX, float mouseY, int layerButton, int layer, Color firstColor, Color secondColor) {
        RenderUtils.drawGradientRect(x, y, z, x + width, y + height, firstColor.getRGB(), secondColor.getRGB());
        return drawButtonShadows(x, y, width, height, mouseX, mouseY, layerButton, layer);
    }

    public static boolean drawButton(float x, float y, float width, float height, float mouseX, float mouseY, int layerButton, int layer, Color color) {
        RenderUtils.drawColoredRect(x, y, x + width, y + height, color);
        return drawButtonShadows(x, y, width, height, mouseX, mouseY, layerButton, layer);
    }

    /**
     * Draws a 5-unit border, white while hovered and black otherwise, then a bevel inside it: dark
     * bottom and right, light top and left at 40%. Returns the hover state.
     */
    public static boolean drawButtonShadows(float x, float y, float width, float height, float mouseX, float mouseY, int layerButton, int layer) {
        // Рисуем с четырёх сторон обводку
        float sideSize = ScaleManager.get(5);
        boolean isHover = RenderUtils.isHover(x, y, width, height, mouseX, mouseY, layerButton, layer);
        Color color = isHover ? Color.WHITE : Color.BLACK;
        // Top side
        RenderUtils.drawColoredRectWidthHeight(x, y, width, sideSize, color, 1);
        // Bottom side
        RenderUtils.drawColoredRectWidthHeight(x, y + height - sideSize, width, sideSize, color, 1);
        // Left side
        RenderUtils.drawColoredRect(x, y + sideSize, x + sideSize, y + height - sideSize, color, 1);
        // Right side
        RenderUtils.drawColoredRect(x + width - sideSize, y + sideSize, x + width, y + height - sideSize, color, 1);

        // The bevel goes inside the border, so the rectangle shrinks by the border width on every
        // side.
        x += sideSize;
        y += sideSize;
        width -= sideSize * 2;
        height -= sideSize * 2;

        // Рисуем за обводкой тень

        float shadowSize2 = ScaleManager.get(5);
        float opacity = 0.4f;

        RenderUtils.drawColoredRect(x, y + height - shadowSize2, x + width, y + height, Color.BLACK, opacity);

        RenderUtils.drawColoredRect(x + width - shadowSize2, y, x + width, y + height - shadowSize2, Color.BLACK, opacity);

        RenderUtils.drawColoredRect(x, y, x + width, y + shadowSize2, Color.WHITE, opacity);

        RenderUtils.drawColoredRect(x, y + shadowSize2, x + shadowSize2, y + height, Color.WHITE, opacity);

        return isHover;
    }
}
