/*
 * One case's detail screen, built in scrollable layers: a top panel with the case art, its name,
 * its guarantee rule and progress and the action buttons, and below it a centred grid of the case
 * contents. drawScreen advances the four animations, draws the header, then calls drawContent with
 * the negated scroll offset, so both panels move together inside a scissor box under the header.
 * Button presses are read while drawing and turn into server packets (buy one, buy ten, open) or
 * into an info modal for cases earned by online time or votes. The tooltip collected while drawing
 * the contents is kept in a field and drawn after all panels, and the scroll bar built in initGui
 * also receives the wheel and click input.
 */
package su.ixneren.donate.client.gui.cases;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Tuple;

import org.lwjgl.Sys;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.gui.cases.render.CaseRenderUtils;
import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.donate.common.network.cases.OpenCaseRequestPacket;
import su.ixneren.donate.common.network.cases.PurchaseCasePacket;
import su.ixneren.donate.common.network.cases.PurchaseManyCasePacket;
import su.ixneren.lib.api.animations.Animation;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.components.MetaScrollBar;
import su.ixneren.lib.api.gui.components.Tooltip;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.info.EnumColorScheme;
import su.ixneren.lib.api.info.InfoButton;
import su.ixneren.lib.api.info.InfoElement;
import su.ixneren.lib.api.info.InfoModalPane;
import su.ixneren.lib.handlers.branding.BrandingHandler;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.data.FormatUtils;
import su.ixneren.lib.utils.data.MetaPair;

public class GuiCaseInfo extends GuiScreenMeta {
    /**
     * Created in initGui, so initGui must run before drawScreen, handleMouseInput or mouseClicked
     * touch it.
     */
    private MetaScrollBar scroll;
    public final CaseData currentCase;
    /**
     * Rebuilt on every frame by drawCaseContents: it stays empty when no item is hovered and is
     * null only before the first frame.
     */
    private List<String> tooltip;

    /**
     * Each legendary-item animation gets its own duration and both are passed to every
     * drawDonateItem call.
     */
    private final Animation legendaryAnimationOne = CaseRenderUtils.createLegendaryItemAnimation(Animation.of(1306 * 5));
    private final Animation legendaryAnimationTwo = CaseRenderUtils.createLegendaryItemAnimation(Animation.of(634 * 5));

    /**
     * Two sphere animations with different durations are drawn on top of each other behind the
     * case art.
     */
    private final Animation caseAnimationOne = CaseRenderUtils.createCaseBackgroundAnimation(Animation.of(1306 * 5));
    private final Animation caseAnimationTwo = CaseRenderUtils.createCaseBackgroundAnimation(Animation.of(874 * 5));


    /**
     * Template for the online-reward help dialog; layer 300 puts it above the page, whose hover
     * checks use layer 0. Its only button closes the dialog.
     */
    private final InfoModalPane onlineInfoModal = InfoModalPane.builder()
        .currentScreen(this)
        .layer(300)
        .title("§aПомощь: §fЖелезный кейс")
        .element(
            InfoElement.builder()
                .line("§bЖелезный кейс§7 ежедневно выдаётся")
                .line("§7в награду за §a3 часа онлайна")
                .line("")
                .line("§aПрогресс онлайна§7 можно")
                .line("§7отслеживать в меню (§8клавиша ESC§7)")
                .image(MetaAsset.of("metadonate", "textures/gui/cases/info/online_info.png"))
                .build()
        )
        .button(
            InfoButton.builder()
                .text("Понятно")
                .backgroundColors(EnumColorScheme.GREEN_BUTTON.getColors())
                .onClick(gui -> gui.setCurrentModalPane(null))
                .build()
        )
        .build();

    /**
     * Template for the vote help dialog; its button closes it, and the vote button is added
     * through toBuilder when the dialog is opened.
     */
    private final InfoModalPane voteInfoModal = InfoModalPane.builder()
        .currentScreen(this)
        .layer(300)
        .title("§aПомощь: §fГолосование")
        .element(
            InfoElement.builder()
                .line("§aПроголосуй§7 за наш сервер и получи")
                .line("§6бесплатный донат-кейс")
                .image(MetaAsset.of("metadonate", "textures/gui/cases/info/vote_info.png"))
                .build()
        )
        .button(
            InfoButton.builder()
                .text("Назад")
                .backgroundColors(EnumColorScheme.GRAY_BUTTON.getColors())
                .textColor(Color.decode("#3F3F3F"))
                .onClick(gui -> gui.setCurrentModalPane(null))
                .build()
        )
        .build();


    public GuiCaseInfo(CaseData caseData) {
        super("case_info");
        setHideCrosshair(true);
        this.currentCase = caseData;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.scroll = new MetaScrollBar(this, 0);
        scroll.setScrollSpeed(80f);
    }

    @Override
    public void drawScreen(int x, int y, float ticks) {
        // All four animations advance once per frame, before any drawing that reads them.
        legendaryAnimationOne.cycle();
        legendaryAnimationTwo.cycle();

        this.caseAnimationOne.cycle();
        this.caseAnimationTwo.cycle();

        super.drawScreen(x, y, ticks);
        GL11.glPushMatrix();
        RenderUtils.drawRect(
            0, 0, width, height,
            MetaAsset.of("metadonate", "textures/gui/background.png")
        );

        drawHeader(0, 0, true);

        // Scrolling moves the content up, so the scroll position is passed in negated as the
        // vertical offset of both panels.
        float translate = -scroll.getCurrentScroll();
        drawContent(
            (ScaleManager.screenWidth / 2f) - ScaleManager.get(1220) / 2,
            translate
        );

        // The track runs from 112 scaled units down to the bottom edge. It receives the full
        // scrollable height and a 919-unit visible height, from which the scroll bar works out the
        // scroll range.
        scroll.draw(
            width - ScaleManager.get(25), ScaleManager.get(112),
            ScaleManager.get(25), height - ScaleManager.get(112),
            getScrollableContentHeight(),
            ScaleManager.get(919),
            0, 0, width, height
        );

        // Drawn after the content so the item tooltip sits above the grid, and before the modal
        // pane so an open dialog covers it.
        if (tooltip != null) Tooltip.draw(this, mouseX + ScaleManager.get(20), mouseY - ScaleManager.get(20), 0, tooltip);
        if (getCurrentModalPane() != null) getCurrentModalPane().draw(mouseX, mouseY, true);
        else layer = 0;
        GL11.glPopMatrix();
    }

    private void drawContent(float x, float y) {
        GL11.glPushMatrix();
        // OpenGL measures the scissor box from the bottom-left corner, so a box from y 0 with
        // height height − 161 scaled units clips the top 161 units where the header is drawn, and
        // scrolled content is cut off under it.
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(
            (int) x, 0,
            (int) ScaleManager.get(1220), (int) (height - ScaleManager.get(161))
        );
        drawCase(
            x, y + ScaleManager.get(161),
            ScaleManager.get(1220), ScaleManager.get(684),
            currentCase
        );
        // The contents panel starts 684 + 15 units below the top panel: the top panel's height
        // plus a 15-unit gap.
        drawCaseContents(
            x,
            y + ScaleManager.get(161 + 684 + 15),
            ScaleManager.get(1220),
            currentCase
        );
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glPopMatrix();
    }

    /**
     * Builds the 1220 × 684 case panel from back to front: a black frame, the gradient from the
     * case's two hex colours (Color.decode throws on a malformed value), outlines, the animated
     * spheres, the case texture, the name, the guarantee text and progress, and finally the button
     * strip.
     */
    public void drawCase(float x, float y, float width, float height, CaseData caseData) {
        RenderUtils.drawColoredRectWidthHeight(x, y, width, height, Color.BLACK, 1);

        RenderUtils.drawGradientRect(
            x + ScaleManager.get(10), y + ScaleManager.get(10), 0,
            x + width - ScaleManager.get(10), y + height - ScaleManager.get(10),
            Color.decode(caseData.hexColorOne).getRGB(),
            Color.decode(caseData.hexColorTwo).getRGB(),
            1
        );

        RenderUtils.drawEmptyRectangle(
            x + ScaleManager.get(10),
            y + ScaleManager.get(10),
            width - ScaleManager.get(20),
            height - ScaleManager.get(20),
            Color.WHITE,
            0.5f,
            ScaleManager.get(10),
            true,
            false,
            true,
            true);

        RenderUtils.drawEmptyRectangle(
            x + ScaleManager.get(10),
            y + ScaleManager.get(10),
            width - ScaleManager.get(20),
            height - ScaleManager.get(20),
            Color.BLACK,
            0.4f,
            ScaleManager.get(20),
            false,
            true,
            false,
            false);

        // Both sphere passes share position and size; they differ only in their animation and in
        // the 0 and 45 arguments.
        CaseRenderUtils.drawBackgroundAnimation(
            x + ScaleManager.get(475),
            y - ScaleManager.get(150),
            ScaleManager.get(900),
            ScaleManager.get(900),
            0,
            caseAnimationOne,
            Color.WHITE,
            MetaAsset.of("metadonate", "textures/gui/cases/animation_sphere.png")
        );

        CaseRenderUtils.drawBackgroundAnimation(
            x + ScaleManager.get(475),
            y - ScaleManager.get(150),
            ScaleManager.get(900),
            ScaleManager.get(900),
            45,
            caseAnimationTwo,
            Color.WHITE,
            MetaAsset.of("metadonate", "textures/gui/cases/animation_sphere.png")
        );

        RenderUtils.drawRect(
            x + ScaleManager.get(673),
            y + ScaleManager.get(18),
            ScaleManager.get(500),
            ScaleManager.get(500),
            MetaAsset.of(caseData.getTextureLocation())
        );

        Tuple nameLines = CaseRenderUtils.splitCaseName(caseData.displayName);
        CustomFontRenderer.drawString(
            FontTypes.minecraftFive,
            (String) nameLines.getFirst(),
            x + ScaleManager.get(55),
            y + ScaleManager.get(36),
            ScaleManager.get(64),
            0x373A3E,
            PlaceType.DEFAULT
        );

        CustomFontRenderer.drawString(
            FontTypes.minecraftFive,
            (String) nameLines.getSecond(),
            x + ScaleManager.get(55),
            y + ScaleManager.get(113),
            ScaleManager.get(64),
            0x373A3E,
            PlaceType.DEFAULT
        );

        RenderUtils.drawRectangleNoEdges(
            x + ScaleManager.get(55), y + ScaleManager.get(204),
            ScaleManager.get(530), ScaleManager.get(152),
            ScaleManager.get(10), Color.BLACK, 0.7f, true
        );

        CustomFontRenderer.drawString(
            FontTypes.minecraftSeven,
            "§fИз §aкаждого " + caseData.guaranteeAmount + "-ого кейса",
            x + ScaleManager.get(80),
            y + ScaleManager.get(232),
            ScaleManager.get(28),
            0xFFFFFF,
            PlaceType.DEFAULT
        );

        CustomFontRenderer.drawString(
            FontTypes.minecraftSeven,
            "§fгарантировано выпадает",
            x + ScaleManager.get(80),
            y + ScaleManager.get(266),
            ScaleManager.get(28),
            0xFFFFFF,
            PlaceType.DEFAULT
        );

        CustomFontRenderer.drawString(
            FontTypes.minecraftSeven,
            "§6легендарный предмет§f.",
            x + ScaleManager.get(80),
            y + ScaleManager.get(300),
            ScaleManager.get(28),
            0xFFFFFF,
            PlaceType.DEFAULT
        );

        // Progress comes from the client-side store for this case id. With a progress of 3 and a
        // guaranteeAmount of 10, the label below reads 3/10 and the bar uses the same two numbers.
        int progress = ClientCaseDataStorage.getInstance().getCasePlayerData(caseData.getId()).getGuaranteeProgress();
        RenderUtils.drawRectangleNoEdges(
            x + ScaleManager.get(55),
            y + ScaleManager.get(366),
            ScaleManager.get(530),
            ScaleManager.get(116),
            ScaleManager.get(10),
            Color.BLACK,
            0.7f,
            true
        );

        CaseRenderUtils.drawGuaranteeProgressBar(
            x + ScaleManager.get(82.5),
            y + ScaleManager.get(435),
            ScaleManager.get(465),
            ScaleManager.get(12),
            progress,
            caseData.guaranteeAmount,
            Color.decode("#FFAA00"),
            Color.decode("#FFFFFF"),
            Color.decode("#FFAA00"),
            1f,
            0.2f,
            0,
            0,
            ScaleManager.get(5)
        );

        CustomFontRenderer.drawString(
            FontTypes.minecraftSeven,
            "§aПрогресс гаранта:§f §6" + progress + "/" + caseData.guaranteeAmount,
            x + ScaleManager.get(80),
            y + ScaleManager.get(394),
            ScaleManager.get(28),
            0xFFFFFF,
            PlaceType.DEFAULT
        );

        // The dark strip is 136 units tall from 518, and the buttons are 96 tall from 538, leaving
        // 20 units above and below them (538 − 518 and 654 − 634).
        RenderUtils.drawColoredRectWidthHeight(x + ScaleManager.get(20), y + ScaleManager.get(518), width - ScaleManager.get(40), ScaleManager.get(136), Color.BLACK, 0.7f);
        drawCaseButtons(x, y, caseData);
    }

    /**
     * Lays the buttons out left to right from a cursor that starts 55 units in; each branch moves
     * it by the returned button width plus a 20-unit gap. If the obtain type matches no case,
     * nothing moves the cursor and the open button sits at the starting point.
     */
    public void drawCaseButtons(float x, float y, CaseData caseData) {
        MetaPair<Boolean, Float> buyButtonInfo = new MetaPair<>(false, 0f);
        MetaPair<Boolean, Float> buyManyButtonInfo = new MetaPair<>(false, 0f);

        x += ScaleManager.get(55);

        switch (caseData.getCaseObtainType()) {
            case CURRENCY:
            {
                // The 35 here is side padding, not a width; drawBuyButton sizes the button to its
                // text.
                buyButtonInfo = drawBuyButton(
                    this,
                    x,
                    y + ScaleManager.get(538),
                    ScaleManager.get(35),
                    ScaleManager.get(96),
                    Color.decode("#C5EC41"),
                    Color.decode("#00AA00"),
                    0,
                    caseData.price,
                    caseData.getCurrency()
                );

                x += buyButtonInfo.getSecond() + ScaleManager.get(20);

                if (buyButtonInfo.getFirst() && this.isClicked()) {
                    new PurchaseCasePacket(caseData.getId()).sendToServer();
                }

                buyManyButtonInfo = drawBuyManyButton(
                    this,
                    x,
                    y + ScaleManager.get(538),
                    ScaleManager.get(300),
                    ScaleManager.get(96),
                    Color.decode("#C5EC41"),
                    Color.decode("#00AA00"),
                    0,
                    caseData.price,
                    caseData.getCurrency(),
                    10
                );

                x += buyManyButtonInfo.getSecond() + ScaleManager.get(20);

                if (buyManyButtonInfo.getFirst() && this.isClicked()) {
                    // Only the case id is sent; the 10 appears on this screen only in the label
                    // and the discount figure.
                    new PurchaseManyCasePacket(caseData.getId()).sendToServer();
                }
            }
                break;
            case ONLINE:
            {
                buyButtonInfo = drawObtainButton(
                    this,
                    x,
                    y + ScaleManager.get(538),
                    ScaleManager.get(387),
                    ScaleManager.get(96),
                    Color.decode("#C5EC41"),
                    Color.decode("#00AA00"),
                    0,
                    "Как получить?"
                );

                if (buyButtonInfo.getFirst() && this.isClicked()) {
                    // toBuilder gives a copy whose title names this case, so the stored template
                    // keeps its own title.
                    setCurrentModalPane(onlineInfoModal
                        .toBuilder()
                        .title("§aПомощь: §f" + caseData.getDisplayName())
                        .build());
                }

                x += buyButtonInfo.getSecond() + ScaleManager.get(20);
            }
                break;

            case VOTE:
            {
                buyButtonInfo = drawObtainButton(
                    this,
                    x,
                    y + ScaleManager.get(538),
                    ScaleManager.get(387),
                    ScaleManager.get(96),
                    Color.decode("#C5EC41"),
                    Color.decode("#00AA00"),
                    0,
                    "Как получить?"
                );

                if (buyButtonInfo.getFirst() && this.isClicked()) {
                    // The copy gets a vote button that opens the project's vote link in the system
                    // browser and then closes the dialog.
                    setCurrentModalPane(voteInfoModal
                        .toBuilder()
                        .button(
                            InfoButton.builder()
                                .text("Проголосовать")
                                .backgroundColors(EnumColorScheme.GREEN_BUTTON.getColors())
                                .onClick(gui -> {
                                    Sys.openURL(BrandingHandler.getProject().getLinkVote());
                                    gui.setCurrentModalPane(null);
                                })
                                .build()
                        )
                        .build());
                }

                x += buyButtonInfo.getSecond() + ScaleManager.get(20);
            }
                break;
        }

        // The open button is always drawn after the others. Because drawOpenButton reports hover
        // only when the player owns at least one case, a click with an amount of 0 sends nothing.
        if (!drawOpenButton(
            this,
            x,
            y + ScaleManager.get(538),
            ScaleManager.get(316),
            ScaleManager.get(96),
            Color.decode("#ED43ED"),
            Color.decode("#AA01AA"),
            0,

            ClientCaseDataStorage.getInstance().getCasePlayerData(caseData.getId()).getAmount()
        )) return;

        if (isClicked()) {
            new OpenCaseRequestPacket(caseData.getId()).sendToServer();
        }
    }

    /**
     * Greys out both gradient colours when amount is 0 or less, and still shows the count in the
     * label.
     */
    public boolean drawOpenButton(GuiScreenMeta gui, float x, float y, float width, float height, Color colorOne, Color colorTwo, int layer, int amount) {
        boolean available = amount > 0;

        boolean hover = drawGradientButton(
            this,
            x,
            y,
            width,
            height,
            available ? colorOne : Color.decode("#3F3F3F"),
            available ? colorTwo : Color.decode("#3F3F3F"),
            layer,
            available
        );

        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            "Открыть (" + amount + ")",
            x + width / 2,
            y + ScaleManager.get(22),
            ScaleManager.get(32),
            0xFFFFFF,
            0,
            0,
            ScaleManager.get(3),
            PlaceType.CENTERED
        );

        return hover;
    }

    /**
     * Measures the label first with drawing switched off at (0, 0), then sizes the button to that
     * width plus width on each side and draws the label centred. A 300-unit label with width 35
     * gives 370. It returns the hover state and the total width so the caller can place the next
     * button.
     */
    public static MetaPair<Boolean, Float> drawBuyButton(GuiScreenMeta gui, float x, float y, float width, float height, Color colorOne, Color colorTwo, int layer, int price, Currency currency) {
        float textWidth = drawCurrencyText(
            0,
            0,
            "Купить за",
            price,
            currency,
            false,
            ScaleManager.get(32),
            ScaleManager.get(46)
        );

        float totalWidth = textWidth + width * 2;

        boolean hover = drawGradientButton(
            gui,
            x,
            y,
            totalWidth,
            height,
            colorOne,
            colorTwo,
            layer,
            true
        );

        drawCurrencyText(
            x + totalWidth / 2,
            y + ScaleManager.get(22),
            "Купить за",
            price,
            currency,
            true,
            ScaleManager.get(32),
            ScaleManager.get(46)
        );

        return new MetaPair<>(hover, totalWidth);
    }

    /**
     * Fixed-width button that draws the amount label and a discount badge, 1.2 times the normal
     * size, centred on its top edge and starting 6 units above it. The badge shows the value
     * CaseData.getDiscount computes from the single price and the amount.
     */
    public static MetaPair<Boolean, Float> drawBuyManyButton(GuiScreenMeta gui, float x, float y, float width, float height, Color colorOne, Color colorTwo, int layer, int priceOne, Currency currency, int amount) {
        boolean hover = drawGradientButton(
            gui,
            x,
            y,
            width,
            height,
            colorOne,
            colorTwo,
            layer,
            true
        );

        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            "+" + amount + " кейсов",
            x + width / 2,
            y + ScaleManager.get(22),
            ScaleManager.get(32),
            0xFFFFFF,
            0,
            0,
            ScaleManager.get(3),
            PlaceType.CENTERED
        );

        drawCurrencyTextFullRect(
            x + width / 2,
            y - ScaleManager.get(6),
            "Скидка ",
            CaseData.getDiscount(priceOne, amount),
            currency,
            true,
            1.2f
        );

        return new MetaPair<>(hover, width);
    }

    /**
     * Fixed-width button with a centred caption; it returns its given width so the layout cursor
     * can advance.
     */
    public MetaPair<Boolean, Float> drawObtainButton(GuiScreenMeta gui, float x, float y, float width, float height, Color colorOne, Color colorTwo, int layer, String text) {
        boolean hover = drawGradientButton(
            this,
            x,
            y,
            width,
            height,
            colorOne,
            colorTwo,
            layer,
            true
        );

        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            text,
            x + width / 2,
            y + ScaleManager.get(22),
            ScaleManager.get(32),
            0xFFFFFF,
            0,
            0,
            ScaleManager.get(3),
            PlaceType.CENTERED
        );

        return new MetaPair<>(hover, width);
    }

    /**
     * Draws one dark box holding the text and the currency icon, centred on centerX. The width is
     * three spacers plus the icon and text widths: the text starts one spacer in, the icon two
     * spacers after the text, and one spacer is left at the right. With draw false it only returns
     * that width.
     */
    public static float drawCurrencyTextFullRect(float centerX, float y, String buyText, int price, Currency currency, boolean draw, float sizeFactor) {
        // The rouble currency always gets colour code a; any other currency uses its own display
        // colour.
        String color = "§" + (currency == CurrencyHandler.getRubCurrency() ? "a" : currency.getCurrencyDisplayColor());
        String fullText = color + buyText + " " + FormatUtils.beautifyValue(price);

        float textWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, fullText, ScaleManager.get(16 * sizeFactor));
        float boxSpace = ScaleManager.get(5 * sizeFactor);
        float currencyIconWidth = ScaleManager.get(23 * sizeFactor);

        float totalWidth = boxSpace * 3 + currencyIconWidth + textWidth;
        float startX = centerX - totalWidth / 2;

        if (draw) {
            RenderUtils.drawColoredRectWidthHeight(startX, y, totalWidth, ScaleManager.get(23 * sizeFactor), Color.BLACK, 0.7f);
            RenderUtils.drawRect(startX + boxSpace * 2 + textWidth, y, currencyIconWidth, ScaleManager.get(23 * sizeFactor), currency.getIcon());
            CustomFontRenderer.drawString(FontTypes.minecraftFive, fullText, startX + boxSpace, y, ScaleManager.get(16 * sizeFactor), 0xFFFFFF, PlaceType.DEFAULT);
        }

        return totalWidth;
    }

    /**
     * Lays out the caption, a 15-unit gap and a dark box holding the coloured price and the icon,
     * all centred on centerX. The box width is 3 × 10 units plus the icon size and the price
     * width. Callers pass draw false first to learn the total width before placing a button.
     */
    public static float drawCurrencyText(float centerX, float y, String buyText, int price, Currency currency, boolean draw, float fontSize, float iconSize) {
        String color = "§" + (currency == CurrencyHandler.getRubCurrency() ? "a" : currency.getCurrencyDisplayColor());
        String priceText = color + FormatUtils.beautifyValue(price);

        float buyTextWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, buyText, fontSize);
        float spaceWidth = ScaleManager.get(15);

        float boxSpace = ScaleManager.get(10);

        float priceTextWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, priceText, fontSize);
        float boxWidth = boxSpace * 3 + iconSize + priceTextWidth;

        float totalWidth = buyTextWidth + spaceWidth + boxWidth;

        float startX = centerX - totalWidth / 2;
        float boxX = startX + buyTextWidth + spaceWidth;

        if (draw) {
            CustomFontRenderer.drawShadowText(FontTypes.minecraftFive, buyText, startX, y, fontSize, 0xFFFFFF, 0, 0, ScaleManager.get(4), PlaceType.DEFAULT);
            RenderUtils.drawColoredRectWidthHeight(boxX, y, boxWidth, iconSize, Color.BLACK, 0.5f);
            CustomFontRenderer.drawString(FontTypes.minecraftFive, priceText, boxX + boxSpace, y, fontSize, 0xFFFFFF, PlaceType.DEFAULT);
            RenderUtils.drawRect(boxX + boxSpace * 2 + priceTextWidth, y, iconSize, iconSize, currency.getIcon());
        }

        return totalWidth;
    }

    public static boolean drawGradientButton(GuiScreenMeta gui, float x, float y, float width, float height, Color colorOne, Color colorTwo, int layer, boolean available) {
        // A button that is not available never counts as hovered, so its outline stays black and
        // callers that check the hover state ignore clicks on it.
        boolean hover = gui.isHover(x, y, width, height, layer) && available;

        RenderUtils.drawGradientRect(
            x,
            y,
            0,
            x + width,
            y + height,
            colorOne.getRGB(),
            colorTwo.getRGB(),
            1
        );


        RenderUtils.drawEmptyRectangle(
            x + ScaleManager.get(6),
            y + ScaleManager.get(6),
            width - ScaleManager.get(6) * 2,
            height - ScaleManager.get(6) * 2,
            Color.WHITE,
            0.6f,
            ScaleManager.get(6),
            true,
            false,
            false,
            false
        );

        RenderUtils.drawEmptyRectangle(
            x + ScaleManager.get(6),
            y + ScaleManager.get(6),
            width - ScaleManager.get(6) * 2,
            height - ScaleManager.get(6) * 2,
            Color.WHITE,
            0.4f,
            ScaleManager.get(6),
            false,
            false,
            true,
            true
        );

        // An 18-unit darker band along the bottom adds depth beneath the inner highlights.
        RenderUtils.drawColoredRectWidthHeight(
            x,
            y + height - ScaleManager.get(18),
            width,
            ScaleManager.get(18),
            Color.BLACK,
            0.4f
        );

        // The outer 6-unit border is white while hovered and black otherwise, the only hover cue
        // drawn here.
        RenderUtils.drawEmptyRectangle(
            x, y,
            width, height,
            hover ? Color.WHITE : Color.BLACK,
            1,
            ScaleManager.get(6)
        );

        return hover;
    }

    public void drawCaseContents(float x, float y, float width, CaseData caseData) {
        RenderUtils.drawColoredRectWidthHeight(x, y, width, getContentsHeight(), Color.BLACK, 0.7f);
        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            "Содержимое кейса",
            x + width / 2,
            y + ScaleManager.get(27),
            ScaleManager.get(56),
            0xFFFFFF,
            0x3F3F3F,
            ScaleManager.get(7),
            ScaleManager.get(7),
            PlaceType.CENTERED
        );

        float itemWidth = ScaleManager.get(200);
        float itemHeight = ScaleManager.get(200);
        float space = ScaleManager.get(15);

        // Centres a full row in the panel: five 200-unit items and four 15-unit gaps take 1060
        // units, so in a 1220-unit panel the grid starts 80 units in.
        float startingX = x + width / 2 - ((itemWidth * getItemsPerRow()) + (space * (getItemsPerRow() - 1))) / 2;
        float startingY = y + ScaleManager.get(130);

        int count = 0;
        List<String> tempTooltip = new ArrayList<>();

        for (int i = 0; i < getRows(); i++) {
            for (int j = 0; j < getItemsPerRow(); j++) {
                // This break only ends the current row; the outer loop stops because getRows is
                // the rounded-up number of rows.
                if (count >= caseData.contents.size()) break;

                IDonateItem item = caseData.contents.get(count);

                float itemX = startingX + (itemWidth + space) * j;
                float itemY = startingY + (itemHeight + space) * i;

                List<String> currentTooltip = CaseRenderUtils.drawDonateItem(itemX, itemY, itemWidth, itemHeight, item, legendaryAnimationOne, legendaryAnimationTwo);
                // Only the hovered item's lines go into the tooltip, with the italic code §o
                // stripped from each.
                if (isHover(itemX, itemY, itemWidth, itemHeight, 0)) {
                    currentTooltip.forEach(s -> {
                        tempTooltip.add(s.replace("§o", ""));
                    });
                }

                count++;
            }
        }

        // Replacing the field each frame clears the tooltip as soon as the mouse leaves every
        // item.
        tooltip = tempTooltip;
    }

    public int getItemsPerRow() {
        return 5;
    }

    public int getRows() {
        // Rounds up, so 12 items give 3 rows and an empty case gives 0.
        return (int) Math.ceil(currentCase.contents.size() / (double) getItemsPerRow());
    }

    public float getItemsHeight() {
        // Rows times 200 plus the gaps between rows: 3 rows give 3 × 200 + 2 × 15 = 630 units.
        return (getRows() * ScaleManager.get(200)) + ((getRows() - 1) * ScaleManager.get(15));
    }

    public float getContentsHeight() {
        // Adds 130 units above the grid for the title and 40 below it, so 3 rows give 800.
        return getItemsHeight() + ScaleManager.get(130) + ScaleManager.get(40); //spaces to center items
    }

    public float getScrollableContentHeight() {
        // Top panel plus the gap plus the contents panel, e.g. 684 + 15 + 800 = 1499 units for a
        // case with three rows.
        return ScaleManager.get(684) + ScaleManager.get(15) + getContentsHeight();
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // The scroll bar takes LWJGL's wheel delta after the base screen has handled the mouse
        // event.
        scroll.handleMouseInput(Mouse.getDWheel());
    }

    @Override
    protected void mouseClicked(int x, int y, int b) {
        super.mouseClicked(x, y, b);
        // The press is also forwarded to the scroll bar, after the base class has handled it.
        scroll.mouseClicked(x, y , b);
    }
}
