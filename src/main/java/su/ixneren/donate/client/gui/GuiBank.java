/*
 * Full-screen shop screen that sells currency packs, redrawn and hit-tested inside drawScreen on
 * every frame. drawScreen layers a dimmed background, the navigation bar, the header and a row of
 * tabs, then lets drawContent render the selected tab. The bank tab lays the configured packs out
 * as a four-column grid of cards. Clicks are read with isClicked while drawing, so a tab switch or
 * a buy press takes effect in the same frame the element is drawn, and a purchase only sends the
 * pack id to the server. The static helpers draw bordered, shaded buttons and report whether the
 * mouse is over them.
 */
package su.ixneren.donate.client.gui;

import java.awt.Color;
import java.util.ArrayList;

import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.gui.navBar.NavigateBar;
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

public class GuiBank extends GuiScreenMeta {
    final NavigateBar navigateBar = new NavigateBar(0, 100, "bank");

    public GuiBank() {
        super("bank");
        setHideCrosshair(true);
    }

    @Override
    public void initGui() {
        super.initGui();
    }

    @Override
    public void drawScreen(int x, int y, float ticks) {
        super.drawScreen(x, y, ticks);
        GL11.glPushMatrix();
        // Order matters: the translucent black fill goes under the background texture, tabs and
        // content follow, and the modal pane is drawn last so it sits on top of everything.
        RenderUtils.drawColoredRect(0, 0, width, height, Color.BLACK, 0.7f);

        RenderUtils.drawRect(0, 0, width, height, MetaAsset.of("metadonate", "textures/gui/background.png"));

        navigateBar.drawNavigateBar(this);
        drawHeader(0, 0, false);

        // The tab row starts at the left edge of a 1600-unit panel centred on the screen, the same
        // left edge drawBank uses for the cards.
        drawNavCorrect(ScaleManager.screenWidth / 2f - ScaleManager.get(1600f)/2, ScaleManager.get(200f));

        drawContent(160, 280);

        if (getCurrentModalPane() != null) {
            getCurrentModalPane().draw(mouseX, mouseY, true);
        } else {
            // With no modal pane open, the layer is set back to 0, which is the layer every hover
            // check on this screen asks for.
            layer = 0;
        }

        GL11.glPopMatrix();
    }

    /**
     * Draws each tab left to right and advances x by the tab width plus a gap. A hovered, clicked
     * tab that is not yet selected becomes selectedTab at once and is drawn as selected in this
     * same frame.
     */
    public void drawNavCorrect(float x, float y) {
        float width = ScaleManager.get(320f);
        float height = ScaleManager.get(70f);
        float spaceBetween = 10f;
        for (Tabs tab : tabs) {
            boolean selected = false;
            boolean isHovered = isHover(x, y, width, height, 0);
            if (tab.id.equals(selectedTab.id)) selected = true;

            if (tab != selectedTab) {
                if (isHovered && isClicked()) {
                    selectedTab = tab;
                    selected = true;
                }
            }

            // Fill strength shows state: 0.6 for the selected tab, 0.5 for a hovered one and 0.3
            // otherwise.
            float opacity = selected ? 0.6f : (isHovered ? 0.5f : 0.3f);
            RenderUtils.drawColoredRect(x, y, x + width, y + height, Color.BLACK, opacity);
            if (selectedTab.id.equals(tab.id)) {
                // The selected tab also gets a full-panel-width strip in its own colour at a fixed
                // height (270 to 280 scaled units), not at a height taken from the tab row's y.
                RenderUtils.drawColoredRect(x, ScaleManager.get(270f), x + ScaleManager.get(1600f), ScaleManager.get(280f), new Color(tab.color), 1f);
                selected = true;
            }
            CustomFontRenderer.drawString(
                FontTypes.minecraftFive,
                tab.name,
                x + width / 2,
                y + ScaleManager.get(10f),
                ScaleManager.get(36f),
                selected ? tab.color : isHovered ? Color.WHITE.getRGB() : (new Color(170, 170, 170)).getRGB(),
                PlaceType.CENTERED
            );

            x += width + spaceBetween;
        }
    }

    private void drawContent(float x, float y) {
        GL11.glColor4f(1f, 1f, 1f, 1f);
        // Both coordinates come in as design units and are scaled here; the bank branch then uses
        // only the scaled y and recomputes its own centred x.
        x = ScaleManager.get(x);
        y = ScaleManager.get(y);

        switch (selectedTab) {
            case BANK:
                drawBank(ScaleManager.screenWidth / 2f - ScaleManager.get(1600f)/2, y);
                break;
        }
    }

    /**
     * Places packs row by row, four per row: 6 packs give ceil(6/4) = 2 rows, and after the sixth
     * card the remaining two slots of the second row are skipped through continue.
     */
    private void drawBank(float x, float y) {
        ArrayList<CurrencyPackData> packs = (ArrayList<CurrencyPackData>) ConfigCurrencyPacks.CONFIG_CURRENCY_PACKS.getData().getPacks();
        int rows = (int) Math.ceil(packs.size() / 4f);
        int count = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < 4; j++) {
                if (count >= packs.size()) continue;

                CurrencyPackData pack = packs.get(count++);

                // Cards step 403 units while each is 391 wide, leaving a 12-unit gap; four of them
                // span 3 × 403 + 391 = 1600, the full panel width.
                float cardX = x + ScaleManager.get(403) * j;
                float cardY = y + ScaleManager.get(403) * i;
                float cardSize = ScaleManager.get(391);

                RenderUtils.drawCard(cardX, cardY, cardSize, cardSize, Color.decode("#888888"), Color.decode("#555555"));
                RenderUtils.drawRect(cardX + ScaleManager.get(115), cardY + ScaleManager.get(105), ScaleManager.get(160), ScaleManager.get(160), pack.getIconLocation());

                // The tooltip with the currency's description appears only while the mouse is over
                // the pack icon, not over the whole card.
                if (isHover(cardX + ScaleManager.get(115), cardY + ScaleManager.get(105), ScaleManager.get(160), ScaleManager.get(160), 0)) {
                    Tooltip.draw(this, mouseX + ScaleManager.get(20), mouseY - ScaleManager.get(10), 10, pack.getCurrency().getDescriptionList());
                }

                CustomFontRenderer.drawString(FontTypes.minecraftRus, pack.getDisplayName(), cardX + cardSize / 2f, cardY + ScaleManager.get(55), ScaleManager.get(28), Color.WHITE.getRGB(), PlaceType.CENTERED);

                ButtonRenderUtils.drawDueButton(this, cardX + ScaleManager.get(35), cardY + ScaleManager.get(286), ScaleManager.get(320), ScaleManager.get(70), 0, ScaleManager.get(32), ScaleManager.get(24), CurrencyHandler.getRubCurrency(), pack.getPrice(), "КУПИТЬ ЗА", Color.decode("#C5EC41"), Color.decode("#00AA00"), ScaleManager.get(9), "a");

                if (isHover(cardX + ScaleManager.get(35), cardY + ScaleManager.get(286), ScaleManager.get(320), ScaleManager.get(70), 0) && isClicked()) {
                    // The client sends only the pack id; any price check and the purchase itself
                    // happen wherever the server handles this packet.
                    new BuyCurrencyElegantPacket(pack.getId()).sendToServer();
                }
            }
        }
    }

    /**
     * Same bordered look as drawButton, but filled with a two-colour gradient between the given
     * colours; returns whether the button is hovered on the given layer.
     */
    public static boolean drawGradientButton(float xPos, float yPos, float zPos, float width, float height, float mouseX, float mouseY, int requiredLayer, int currentLayer, Color one, Color two) {
        RenderUtils.drawGradientRect(xPos, yPos, zPos, xPos + width, yPos + height, one.getRGB(), two.getRGB());
        return drawButtonShadows(xPos, yPos, width, height, mouseX, mouseY, requiredLayer, currentLayer);
    }

    public static boolean drawButton(float xPos, float yPos, float width, float height, float mouseX, float mouseY, int requiredLayer, int currentLayer, Color backgroundColor) {
        RenderUtils.drawColoredRect(xPos, yPos, xPos + width, yPos + height, backgroundColor);
        return drawButtonShadows(xPos, yPos, width, height, mouseX, mouseY, requiredLayer, currentLayer);
    }

    /**
     * Draws a 5-unit outer stroke that turns white on hover and black otherwise, then shrinks the
     * rectangle by that stroke on every side and adds a bevel inside it. For example, a
     * 100-unit-wide button keeps 100 − 2 × 5 = 90 units for the bevel.
     */
    public static boolean drawButtonShadows(float xPos, float yPos, float width, float height, float mouseX, float mouseY, int requiredLayer, int currentLayer) {
        float strokeSize = ScaleManager.get(5);
        boolean isHover = RenderUtils.isHover(xPos, yPos, width, height, mouseX, mouseY, requiredLayer, currentLayer);
        Color strokeColor = isHover ? Color.WHITE : Color.BLACK;

        RenderUtils.drawColoredRectWidthHeight(xPos, yPos, width, strokeSize, strokeColor, 1f);
        RenderUtils.drawColoredRectWidthHeight(xPos, yPos + height - strokeSize, width, strokeSize, strokeColor, 1f);
        RenderUtils.drawColoredRect(xPos, yPos + strokeSize, xPos + strokeSize, yPos + height - strokeSize, strokeColor, 1f);
        RenderUtils.drawColoredRect(xPos + width - strokeSize, yPos + strokeSize, xPos + width, yPos + height - strokeSize, strokeColor, 1f);

        xPos += strokeSize;
        yPos += strokeSize;
        width -= strokeSize * 2;
        height -= strokeSize * 2;

        float shadowSize = ScaleManager.get(5);
        float shadowOpacity = 0.4f;

        // Bottom and right edges get a dark 0.4 strip and top and left edges a light one, which
        // makes the button look raised.
        RenderUtils.drawColoredRect(xPos, yPos + height - shadowSize, xPos + width, yPos + height, Color.BLACK, shadowOpacity);
        RenderUtils.drawColoredRect(xPos + width - shadowSize, yPos, xPos + width, yPos + height - shadowSize, Color.BLACK, shadowOpacity);
        RenderUtils.drawColoredRect(xPos, yPos, xPos + width, yPos + shadowSize, Color.WHITE, shadowOpacity);
        RenderUtils.drawColoredRect(xPos, yPos + shadowSize, xPos + shadowSize, yPos + height, Color.WHITE, shadowOpacity);

        return isHover;
    }
}
