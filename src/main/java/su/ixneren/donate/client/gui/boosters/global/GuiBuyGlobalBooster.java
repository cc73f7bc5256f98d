/*
 * Draws a scrollable full-screen list of global booster cards, one for each DonateBooster passed
 * in. Each card has a buy button that opens a purchase modal for that booster. initGui must run
 * before drawScreen because it creates the scroll bar and computes the total content height from
 * the card count. Each frame, drawScreen clears the shared tooltip field and draws the title and
 * cards, shifted by the negative scroll offset and clipped by a scissor box. It then draws the
 * scroll bar, the tooltip recorded by the first hovered card, and any open modal pane.
 */
package su.ixneren.donate.client.gui.boosters.global;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.gui.navBar.NavigateBar;
import su.ixneren.donate.common.data.boosters.DonateBooster;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.components.MetaScrollBar;
import su.ixneren.lib.api.gui.components.Tooltip;
import su.ixneren.lib.api.gui.utils.ButtonRenderUtils;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.utils.ColorUtils;

public class GuiBuyGlobalBooster extends GuiScreenMeta {

    private static final IScaleValue TITLE_FONT_SIZE = ScaleValue.of(40);

    private static final IScaleValue CARD_SIZE_WIDTH = ScaleValue.of(1135);
    private static final IScaleValue CARD_SIZE_HEIGHT = ScaleValue.of(156);
    private static final IScaleValue CARD_PADDING = ScaleValue.of(5);
    private static final IScaleValue CARD_LINE_PADDING = ScaleValue.of(12);
    private static final IScaleValue CARD_LINE_SIZE = ScaleValue.of(8);
    /**
     * Alpha of the border lines when the card is not hovered; a hovered card draws them at full
     * alpha.
     */
    private static final float CARD_LINE_OPACITY = .4f;

    private static final Color BUTTON_COLOR_1 = new Color(0xFFFF55);
    private static final Color BUTTON_COLOR_2 = new Color(0x00AA00);

    public final List<DonateBooster> boosters;
    /**
     * Taken once from the list size in the constructor; initGui uses it for contentHeight, while
     * drawCards loops over the list's current size.
     */
    private final int amountCards;
    private MetaScrollBar scroll;
    /**
     * Null means no tooltip this frame; drawScreen resets it and drawCard fills it.
     */
    private List<String> tooltip;
    private float contentHeight;
    private final NavigateBar navigateBar = new NavigateBar(0, 100, "buybooster");

    public GuiBuyGlobalBooster(List<DonateBooster> boosters) {
        super("buy_global_booster");

        setHideCrosshair(true);

        this.boosters = boosters;
        this.amountCards = this.boosters.size();
    }

    @Override
    public void initGui() {
        super.initGui();

        this.scroll = new MetaScrollBar(this, 0);

        // Cards plus the gaps between them, e.g. 3 cards give 3*156 + 2*5 = 478 unscaled units; an
        // empty list gives minus one padding.
        this.contentHeight = (CARD_SIZE_HEIGHT.get() * this.amountCards) + (CARD_PADDING.get() * (this.amountCards-1));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);

        GL11.glPushMatrix();

        RenderUtils.drawRect(0, 0, width, height, MetaAsset.of("metadonate", "textures/gui/background.png"));
        this.navigateBar.drawNavigateBar(this);
        this.drawHeader(0, 0, true);

        // The wheel delta is fed in before the offset is read, so this frame's scrolling already
        // moves the content.
        this.scroll.handleMouseInput(Mouse.getDWheel());
        float translate = -this.scroll.getCurrentScroll();
        // Cleared before the cards are drawn so only a card hovered in this frame can set a
        // tooltip.
        this.tooltip = null;
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // glScissor measures from the bottom-left corner, so this keeps everything below the top
        // ScaleManager.get(197) band and stops scrolled content from drawing over it.
        GL11.glScissor(0, 0, ScaleManager.screenWidth, (int) (ScaleManager.screenHeight - ScaleManager.get(197)));

        // Title and cards both add the same translate, so they scroll together; the cards start 70
        // scaled units below the title.
        this.drawTitle(ScaleManager.screenCenterX, ScaleManager.get(185) + translate);
        this.drawCards(ScaleManager.screenCenterX, ScaleManager.get(255) + translate);

        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glPopMatrix();

        // Drawn after the scissor test is disabled so the bar on the right edge is not clipped.
        this.scroll.draw(
                width - ScaleManager.get(25),
                ScaleManager.get(112),
                ScaleManager.get(25),
                height - ScaleManager.get(112),
                this.contentHeight, ScaleManager.get(837),
                0, 0, width, height
        );

        // Drawn after the cards so it sits on top of them, offset 20 scaled units right of and
        // above the cursor.
        if (this.tooltip != null) {
            Tooltip.draw(this, this.mouseX + ScaleManager.get(20), this.mouseY - ScaleManager.get(20), 0, this.tooltip);
        }

        // The modal is drawn last, on top of everything; the card buttons use layer 0 and the
        // modal is created on layer 1, so with no modal open the layer returns to 0.
        if (this.getCurrentModalPane() != null) {
            this.getCurrentModalPane().draw(this.mouseX, this.mouseY, true);
        } else {
            this.layer = 0;
        }

        GL11.glPopMatrix();
    }

    private void drawTitle(final float x, final float y) {
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "Глобальные бустеры",
                x, y,
                TITLE_FONT_SIZE.get(),
                0xFFFFFF,
                PlaceType.CENTERED
        );
    }

    /**
     * Card i is centered on x with its top at y + (156 + 5) * i unscaled, e.g. index 2 starts 322
     * units below y.
     */
    private void drawCards(final float x, final float y) {
        for (int index = 0; index < this.boosters.size(); index++) {
            this.drawCard(
                    x-(CARD_SIZE_WIDTH.get()/2.f),
                    y+((CARD_SIZE_HEIGHT.get()+CARD_PADDING.get())*index),
                    CARD_SIZE_WIDTH.get(),
                    CARD_SIZE_HEIGHT.get(),
                    this.boosters.get(index)
            );
        }
    }

    public void drawCard(float x, float y, float width, float height, DonateBooster data) {
        // Uses the scroll-shifted y, so the hover test follows the card as it scrolls.
        boolean isHover = isHover(x, y, width, height, 0);
        Color color = ColorUtils.decode(data.getColor());

        RenderUtils.drawColoredRectWidthHeight(x, y, width, height, Color.BLACK, .8f);

        // рисуем линии рамки

        final float size = CARD_LINE_SIZE.get();
        final float padding = CARD_LINE_PADDING.get();
        float opacity = isHover ? 1 : CARD_LINE_OPACITY;

        // Each line is inset by padding and shortened by one line thickness at both ends, so the
        // four lines never overlap and the corners stay open; with base values the side lines are
        // 156 - 2*(12+8) = 116 tall and the top and bottom lines are 1135 - 40 = 1095 wide.
        final float heightLine = height - ((padding + size) * 2);
        final float widthLine = width - ((padding + size) * 2);

        RenderUtils.drawColoredRectWidthHeight(x + padding, y + size + padding, size, heightLine, color, opacity); //left
        RenderUtils.drawColoredRectWidthHeight(x + width - size - padding, y + size + padding, size, heightLine, color, opacity); //right
        RenderUtils.drawColoredRectWidthHeight(x + padding + size, y + padding, widthLine, size, color, opacity);  // up
        RenderUtils.drawColoredRectWidthHeight(x + padding + size, y + height - size - padding, widthLine, size, color, opacity); //bottom

        // рисуем контент (картинку, имя, время)

        x += padding + size;
        // Content starts inside the border plus a further 17 scaled units.
        x += ScaleManager.get(17);

        y += padding + size;

        // A 96-unit square icon, 10 units below the content top; the text column starts 118 units
        // to its right.
        RenderUtils.drawRect(x, y + ScaleManager.get(10), ScaleManager.get(96), ScaleManager.get(96), data.getIconPath());
        x += ScaleManager.get(118);
        y += ScaleManager.get(22);

        CustomFontRenderer.drawString(FontTypes.minecraftSeven, String.format("§fАктивирует %s§a", data.getNameLocalized()), x, y, ScaleManager.get(32));

        y += ScaleManager.get(34);
        CustomFontRenderer.drawString(FontTypes.minecraftSeven, String.format("§fПродолжительность: §a%s", data.getTimeLocalized()), x, y, ScaleManager.get(32));

        // рисуем кнопку

        if (ButtonRenderUtils.drawGradientButton(this,
                x + ScaleManager.get(740),
                y - ScaleManager.get(30),
                ScaleManager.get(195),
                ScaleManager.get(68),
                0,
                BUTTON_COLOR_1, BUTTON_COLOR_2
        )) {
            // A click only buys when drawGradientButton returned true for this card's button area.
            if (isClicked()) {
                this.onBuyPress(data);
            }
        }

        // Shadow pass: the same label in black at alpha 127, shifted 3 units down, drawn before
        // the white label at 193 so it shows beneath it.
        CustomFontRenderer.drawString(
                FontTypes.minecraftFive,
                "Купить",
                x + ScaleManager.get(837),
                y - ScaleManager.get(16) + ScaleManager.get(3),
                ScaleManager.get(26),
                ColorUtils.setOpacity(0, 127),
                PlaceType.CENTERED, false, true
        );

        CustomFontRenderer.drawString(
                FontTypes.minecraftFive,
                "§fКупить",
                x + ScaleManager.get(837),
                y - ScaleManager.get(16),
                ScaleManager.get(26),
                0xFFFFFF,
                PlaceType.CENTERED
        );

        // показываем тултип

        if (this.tooltip == null && isHover) {
            // The null check means the first hovered card in drawing order wins; the third line is
            // the booster's own effect text.
            this.tooltip = Arrays.asList(
                    "§aГлобальный бустер",
                    "§8Активирует глобальный §7бустер §8на §7всех игроков §8сервера",
                    data.getEffectDescriptionLocalized()
            );
        }
    }

    /**
     * The modal goes on layer 1, above the layer-0 card buttons.
     */
    public void onBuyPress(DonateBooster data) {
        this.setCurrentModalPane(new ModalPaneBuyGlobalBooster(this, 1, data));
    }

    @Override
    protected void mouseClicked(int x, int y, int mouseButton) {
        super.mouseClicked(x, y, mouseButton);

        // Clicks go to the screen first and then to the scroll bar so it can react to presses on
        // its track.
        this.scroll.mouseClicked(x, y, mouseButton);
    }
}
