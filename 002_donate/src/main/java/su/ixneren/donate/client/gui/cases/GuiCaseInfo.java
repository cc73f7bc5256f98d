package su.ixneren.donate.client.gui.cases;

import java.awt.Color;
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

/**
 * Screen for a single case: its panel with guarantee progress, buy or obtain and open buttons, and
 * a scrollable grid of its contents.
 */
public class GuiCaseInfo extends GuiScreenMeta {
    private MetaScrollBar scroll;
    public final CaseData currentCase;

    private List<String> tooltip;

    private final Animation legendaryAnimationOne = CaseRenderUtils.createLegendaryItemAnimation(Animation.of(6530));
    private final Animation legendaryAnimationTwo = CaseRenderUtils.createLegendaryItemAnimation(Animation.of(3170));

    private final Animation caseAnimationOne = CaseRenderUtils.createCaseBackgroundAnimation(Animation.of(6530));
    private final Animation caseAnimationTwo = CaseRenderUtils.createCaseBackgroundAnimation(Animation.of(4370));

    private final InfoModalPane onlineInfoModal = InfoModalPane.builder()
        .currentScreen(this)
        .layer(300)
        .title("§aПомощь: §fЖелезный кейс")
        .element(InfoElement.builder()
            .line("§bЖелезный кейс§7 ежедневно выдаётся")
            .line("§7в награду за §a3 часа онлайна")
            .line("")
            .line("§aПрогресс онлайна§7 можно")
            .line("§7отслеживать в меню (§8клавиша ESC§7)")
            .image(MetaAsset.of("metadonate", "textures/gui/cases/info/online_info.png"))
            .build()
        )
        .button(InfoButton.builder()
            .text("Понятно")
            .backgroundColors(EnumColorScheme.GREEN_BUTTON.getColors())
            .onClick(gui -> gui.setCurrentModalPane(null))
            .build()
        )
        .build();

    private final InfoModalPane voteInfoModal = InfoModalPane.builder()
        .currentScreen(this)
        .layer(300)
        .title("§aПомощь: §fГолосование")
        .element(InfoElement.builder()
            .line("§aПроголосуй§7 за наш сервер и получи")
            .line("§6бесплатный донат-кейс")
            .image(MetaAsset.of("metadonate", "textures/gui/cases/info/vote_info.png"))
            .build()
        )
        .button(InfoButton.builder()
            .text("Назад")
            .backgroundColors(EnumColorScheme.GRAY_BUTTON.getColors())
            .textColor(Color.decode("#3F3F3F"))
            .onClick(gui -> gui.setCurrentModalPane(null))
            .build()
        )
        .build();

    public GuiCaseInfo(CaseData cases) {
        super("case_info");

        setHideCrosshair(true);

        currentCase = cases;
    }

    @Override
    public void initGui() {
        super.initGui();
        // initGui runs again when the screen is resized, so a new scroll bar replaces the old one
        // each time.
        scroll = new MetaScrollBar(this, 0);
        scroll.setScrollSpeed(80f);
    }

    @Override
    public void drawScreen(int x, int y, float ticks) {
        // Animations are advanced once per frame before any drawing so every item and sphere in
        // the frame sees the same state.
        legendaryAnimationOne.cycle();
        legendaryAnimationTwo.cycle();

        caseAnimationOne.cycle();
        caseAnimationTwo.cycle();

        super.drawScreen(x, y, ticks);

        GL11.glPushMatrix();

        RenderUtils.drawRect(0, 0, width, height, MetaAsset.of("metadonate", "textures/gui/cases/background.png"));

        drawHeader(0, 0, true);

        // Negated so a larger scroll value moves the content up.
        float translate = -scroll.getCurrentScroll();

        // The content column is 1220 units wide and centered on the screen.
        drawContent(ScaleManager.screenWidth / 2f - ScaleManager.get(1220) / 2f, translate);

        // The bar runs from below the 112 unit header to the bottom edge and scales to the full
        // content height.
        scroll.draw(width - ScaleManager.get(25), ScaleManager.get(112), ScaleManager.get(25), height - ScaleManager.get(112), getScrollableContentHeight(), ScaleManager.get(919), 0, 0, width, height);

        // Drawn after the contents so it lies on top; tooltip was set by drawCaseContents earlier
        // in this frame.
        if (tooltip != null) Tooltip.draw(this, mouseX + ScaleManager.get(20), mouseY - ScaleManager.get(20), 0, tooltip);

        // Modal panes here use layer 300; with none open the screen layer returns to 0, the layer
        // every button and item on this screen checks hover with.
        if (getCurrentModalPane() != null) {
            getCurrentModalPane().draw(mouseX, mouseY, true);
        } else {
            this.layer = 0;
        }

        GL11.glPopMatrix();
    }

    private void drawContent(float x, float y) {
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // glScissor counts from the bottom-left of the window, so a box from 0 up to height - 161
        // clips the top 161 units and keeps scrolled content out from under the header.
        GL11.glScissor((int) x, 0, (int) ScaleManager.get(1220), (int) (height - ScaleManager.get(161)));

        drawCase(x, y + ScaleManager.get(161), ScaleManager.get(1220), ScaleManager.get(684), currentCase);

        // 860 = 161 header offset + 684 case panel + 15 gap; keep it in step with
        // getScrollableContentHeight and the offset on line 144.
        drawCaseContents(x, y + ScaleManager.get(860), ScaleManager.get(1220), currentCase);
        // Scissor state is not saved by glPushMatrix, so it must be disabled here or it would also
        // clip everything drawn later in the frame.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glPopMatrix();
    }

    public void drawCase(float x, float y, float width, float height, CaseData caseData) {
        RenderUtils.drawColoredRectWidthHeight(x, y, width, height, Color.BLACK, 1);

        RenderUtils.drawGradientRect(x + ScaleManager.get(10),
            y + ScaleManager.get(10),
            0,
            x + width - ScaleManager.get(10),
            y + height - ScaleManager.get(10),
            Color.decode(caseData.hexColorOne).getRGB(),
            Color.decode(caseData.hexColorTwo).getRGB(),
            1
        );

        RenderUtils.drawEmptyRectangle(x + ScaleManager.get(10), y + ScaleManager.get(10), width - ScaleManager.get(20), height - ScaleManager.get(20), Color.WHITE, 0.5f, ScaleManager.get(10), true, false, true, true);
        RenderUtils.drawEmptyRectangle(x + ScaleManager.get(10), y + ScaleManager.get(10), width - ScaleManager.get(20), height - ScaleManager.get(20), Color.BLACK, 0.4f, ScaleManager.get(20), false, true, false, false);

        // Animation sphere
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

        // Animation sphere 2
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

        RenderUtils.drawRect(x + ScaleManager.get(673), y + ScaleManager.get(18), ScaleManager.get(500), ScaleManager.get(500), MetaAsset.of(caseData.getTextureLocation()));

        // Both halves are cast to String and drawn as two title lines 77 units apart.
        Tuple displayNameLines = CaseRenderUtils.splitCaseName(caseData.displayName);

        CustomFontRenderer.drawString(FontTypes.minecraftFive, (String) displayNameLines.getFirst(), x + ScaleManager.get(55), y + ScaleManager.get(36), ScaleManager.get(64), 0x373A3E, PlaceType.DEFAULT);
        CustomFontRenderer.drawString(FontTypes.minecraftFive, (String) displayNameLines.getSecond(), x + ScaleManager.get(55), y + ScaleManager.get(113), ScaleManager.get(64), 0x373A3E, PlaceType.DEFAULT);

        RenderUtils.drawRectangleNoEdges(x + ScaleManager.get(55), y + ScaleManager.get(204), ScaleManager.get(530), ScaleManager.get(152), ScaleManager.get(10), Color.BLACK, 0.7f, true);

        CustomFontRenderer.drawString(FontTypes.minecraftSeven, "§fИз §aкаждого " + caseData.guaranteeAmount + "-ого кейса", x + ScaleManager.get(80), y + ScaleManager.get(232), ScaleManager.get(28), 0xFFFFFF, PlaceType.DEFAULT);
        CustomFontRenderer.drawString(FontTypes.minecraftSeven, "§fгарантировано выпадает", x + ScaleManager.get(80), y + ScaleManager.get(266), ScaleManager.get(28), 0xFFFFFF, PlaceType.DEFAULT);
        CustomFontRenderer.drawString(FontTypes.minecraftSeven, "§6легендарный предмет§f.", x + ScaleManager.get(80), y + ScaleManager.get(300), ScaleManager.get(28), 0xFFFFFF, PlaceType.DEFAULT);

        // Read every frame so the bar and counter follow updates to the client storage.
        int progress = ClientCaseDataStorage.getInstance().getCasePlayerData(caseData.getId()).getGuaranteeProgress();

        RenderUtils.drawRectangleNoEdges(x + ScaleManager.get(55), y + ScaleManager.get(366), ScaleManager.get(530), ScaleManager.get(116), ScaleManager.get(10), Color.BLACK, 0.7f, true);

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
            1,
            0.2f,
            0,
            0,
            ScaleManager.get(5)
        );

        // Shows progress against the guarantee, e.g. 3/10.
        CustomFontRenderer.drawString(FontTypes.minecraftSeven, "§aПрогресс гаранта:§f §6" + progress + "/" + caseData.guaranteeAmount, x + ScaleManager.get(80), y + ScaleManager.get(394), ScaleManager.get(28), 0xFFFFFF, PlaceType.DEFAULT);

        RenderUtils.drawColoredRectWidthHeight(x + ScaleManager.get(20), y + ScaleManager.get(518), width - ScaleManager.get(40), ScaleManager.get(136), Color.BLACK, 0.7f);

        drawCaseButtons(x, y, caseData);
    }

    public void drawCaseButtons(float x, float y, CaseData caseData) {
        // Stays (false, 0) when the obtain type matches no case, so no click is acted on and the
        // open button gets no offset.
        MetaPair<Boolean, Float> buyButtonInfo = new MetaPair<>(false, 0f);

        switch (caseData.getCaseObtainType()) {
            case CURRENCY:
                buyButtonInfo = drawBuyButton(
                    this,
                    x + ScaleManager.get(55),
                    y + ScaleManager.get(538),
                    ScaleManager.get(35),
                    ScaleManager.get(96),
                    Color.decode("#C5EC41"),
                    Color.decode("#00AA00"),
                    0,
                    caseData.price,
                    caseData.getCurrency()
                );

                // Only the server decides whether the purchase goes through; this just sends the
                // request.
                if (buyButtonInfo.getFirst() && isClicked()) {
                    new PurchaseCasePacket(caseData.getId()).sendToServer();
                }
                break;
            case ONLINE:
                buyButtonInfo = drawObtainButton(
                    this,
                    x + ScaleManager.get(55),
                    y + ScaleManager.get(538),
                    ScaleManager.get(387),
                    ScaleManager.get(96),
                    Color.decode("#C5EC41"),
                    Color.decode("#00AA00"),
                    0,
                    "Как получить?"
                );

                if (buyButtonInfo.getFirst() && isClicked()) {
                    // The pane shown takes this case's display name as its title in place of the
                    // fixed one in onlineInfoModal.
                    setCurrentModalPane(
                        onlineInfoModal.toBuilder()
                            .title("§aПомощь: §f" + caseData.getDisplayName())
                            .build()
                    );
                }
                break;
            case VOTE:
                buyButtonInfo = drawObtainButton(
                    this,
                    x + ScaleManager.get(55),
                    y + ScaleManager.get(538),
                    ScaleManager.get(387),
                    ScaleManager.get(96),
                    Color.decode("#C5EC41"),
                    Color.decode("#00AA00"),
                    0,
                    "Как получить?"
                );

                if (buyButtonInfo.getFirst() && isClicked()) {
                    // The vote pane gains a second button that opens the project's vote link and
                    // then closes the pane.
                    setCurrentModalPane(
                        voteInfoModal.toBuilder()
                            .button(InfoButton.builder()
                                .text("Проголосовать")
                                .backgroundColors(EnumColorScheme.GREEN_BUTTON.getColors())
                                .onClick(gui -> {
                                    Sys.openURL(BrandingHandler.getProject().getLinkVote());
                                    gui.setCurrentModalPane(null);
                                })
                                .build()
                            )
                            .build()
                    );
                }
                break;
        }

        // The open button follows the buy or obtain button with a 20 unit gap, e.g. an obtain
        // button of width 387 puts it at x + 55 + 387 + 20 = x + 462; with width 0 it starts at x
        // + 55.
        if (drawOpenButton(
            this,
            x + ScaleManager.get(55) + (buyButtonInfo.getSecond() > 0 ? buyButtonInfo.getSecond() + ScaleManager.get(20) : 0),
            y + ScaleManager.get(538),
            ScaleManager.get(316),
            ScaleManager.get(96),
            Color.decode("#ED43ED"),
            Color.decode("#AA01AA"),
            0,
            ClientCaseDataStorage.getInstance().getCasePlayerData(caseData.getId()).getAmount()
        ) && isClicked()) {
            // Opening is requested from the server; the owned amount shown here comes from client
            // storage.
            new OpenCaseRequestPacket(caseData.getId()).sendToServer();
        }
    }

    public boolean drawOpenButton(GuiScreenMeta gui, float x, float y, float width, float height, Color colorOne, Color colorTwo, int layer, int amount) {
        // With no cases owned the button turns gray and never hovers, so no open request is sent.
        boolean available = amount > 0;

        boolean hover = GuiCaseInfo.drawGradientButton(this, x, y, width, height, available ? colorOne : Color.decode("#3F3F3F"), available ? colorTwo : Color.decode("#3F3F3F"), layer, available);

        CustomFontRenderer.drawString(FontTypes.minecraftFive, "Открыть (" + amount + ")", x + width / 2, y + ScaleManager.get(22), ScaleManager.get(32), 0xFFFFFF, PlaceType.CENTERED);

        return hover;
    }

    public MetaPair<Boolean, Float> drawBuyButton(GuiScreenMeta gui, float x, float y, float width, float height, Color colorOne, Color colorTwo, int layer, int price, Currency currency) {
        // Measuring pass with draw false: only the width is needed, and the button is padded by
        // width on each side, e.g. text 300 wide gives 300 + 35 * 2 = 370.
        float textWidth = drawCurrencyText(0, 0, "Купить за", price, currency, false);
        float totalWidth = textWidth + width * 2;

        boolean hover = GuiCaseInfo.drawGradientButton(this, x, y, totalWidth, height, colorOne, colorTwo, layer, true);

        // Second pass draws the text centered on the button now that its width is known.
        drawCurrencyText(x + totalWidth / 2, y + ScaleManager.get(22), "Купить за", price, currency, true);

        return new MetaPair<>(hover, totalWidth);
    }

    public MetaPair<Boolean, Float> drawObtainButton(GuiScreenMeta gui, float x, float y, float width, float height, Color colorOne, Color colorTwo, int layer, String text) {
        boolean hover = GuiCaseInfo.drawGradientButton(this, x, y, width, height, colorOne, colorTwo, layer, true);

        CustomFontRenderer.drawString(FontTypes.minecraftFive, text, x + width / 2, y + ScaleManager.get(22), ScaleManager.get(32), 0xFFFFFF, PlaceType.CENTERED);

        return new MetaPair<>(hover, width);
    }

    public float drawCurrencyText(float centerX, float y, String buyText, int price, Currency currency, boolean draw) {
        // The ruble currency always shows its price in green; any other currency uses its own
        // display color.
        String color = currency == CurrencyHandler.getRubCurrency() ? "§a" : currency.getCurrencyDisplayColor();
        String priceText = color + FormatUtils.beautifyValue(price);

        float buyTextWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, buyText, ScaleManager.get(32));
        float spaceWidth = ScaleManager.get(15);
        float boxSpace = ScaleManager.get(10);
        float currencyIconWidth = ScaleManager.get(46);

        float priceTextWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, priceText, ScaleManager.get(32));
        // Three gaps (left, between price and icon, right) plus icon and price, e.g. a price 60
        // wide gives 10 * 3 + 46 + 60 = 136.
        float boxWidth = boxSpace * 3 + currencyIconWidth + priceTextWidth;
        float totalWidth = buyTextWidth + spaceWidth + boxWidth;

        float startX = centerX - totalWidth / 2;
        float boxX = startX + buyTextWidth + spaceWidth;

        if (draw) {
            CustomFontRenderer.drawString(FontTypes.minecraftFive, buyText, startX, y, ScaleManager.get(32), 0xFFFFFF, PlaceType.DEFAULT);

            RenderUtils.drawColoredRectWidthHeight(
                boxX,
                y,
                boxWidth,
                ScaleManager.get(46),
                Color.BLACK,
                0.5f
            );

            // The price sits one gap in; the icon follows one more gap after the price, leaving
            // the third gap on the right.
            CustomFontRenderer.drawString(FontTypes.minecraftFive, priceText, boxX + boxSpace, y, ScaleManager.get(32), 0xFFFFFF, PlaceType.DEFAULT);

            RenderUtils.drawRect(
                boxX + boxSpace * 2 + priceTextWidth,
                y,
                currencyIconWidth,
                ScaleManager.get(46),
                currency.getIcon()
            );
        }

        return totalWidth;
    }

    public static boolean drawGradientButton(GuiScreenMeta gui, float x, float y, float width, float height, Color colorOne, Color colorTwo, int layer, boolean available) {
        // An unavailable button never reports hover, so it cannot be clicked and keeps the black
        // outline.
        boolean hover = gui.isHover(x, y, width, height, layer) && available;

        RenderUtils.drawGradientRect(x, y, 0, x + width, y + height, colorOne.getRGB(), colorTwo.getRGB(), 1);

        RenderUtils.drawEmptyRectangle(x + ScaleManager.get(6), y + ScaleManager.get(6), width - ScaleManager.get(6) * 2, height - ScaleManager.get(6) * 2, Color.WHITE, 0.6f, ScaleManager.get(6), true, false, false, false);
        RenderUtils.drawEmptyRectangle(x + ScaleManager.get(6), y + ScaleManager.get(6), width - ScaleManager.get(6) * 2, height - ScaleManager.get(6) * 2, Color.WHITE, 0.4f, ScaleManager.get(6), false, false, true, true);

        // Darker 18 unit strip along the bottom edge of the button.
        RenderUtils.drawColoredRectWidthHeight(x, y + height - ScaleManager.get(18), width, ScaleManager.get(18), Color.BLACK, 0.4f);

        RenderUtils.drawEmptyRectangle(x, y, width, height, hover ? Color.WHITE : Color.BLACK, 1f, ScaleManager.get(6));

        return hover;
    }

    public void drawCaseContents(float x, float y, float width, CaseData caseData) {
        RenderUtils.drawColoredRectWidthHeight(x, y, width, getContentsHeight(), Color.BLACK, 0.7f);

        CustomFontRenderer.drawShadowText(FontTypes.minecraftFive, "Содержимое кейса", x + width / 2, y + ScaleManager.get(27), ScaleManager.get(56), 0xFFFFFF, 0x3F3F3F, ScaleManager.get(7), ScaleManager.get(7), PlaceType.CENTERED);

        float itemWith = ScaleManager.get(200);
        float itemHeight = ScaleManager.get(200);

        float space = ScaleManager.get(15);

        // Centers a full row: 5 * 200 + 4 * 15 = 1060, which in a 1220 wide panel starts at x +
        // 80; a shorter last row uses the same start and so is left-aligned.
        float startingX = x + width / 2 - (itemWith * getItemsPerRow() + space * (getItemsPerRow() - 1)) / 2;
        float startingY = y + ScaleManager.get(130);

        int count = 0;

        // Rebuilt every frame so the tooltip clears when no item is hovered; if several report
        // hover, the last one drawn wins.
        List<String> tempTooltip = null;

        for (int i = 0; i < getRows(); i++) {

            for (int j = 0; j < getItemsPerRow(); j++, count++) {
                // count runs across rows, so this stops at the last item even partway through a
                // row.
                if (count >= caseData.contents.size()) break;

                IDonateItem item = caseData.contents.get(count);

                float itemX = startingX + (itemWith + space) * j;
                float itemY = startingY + (itemHeight + space) * i;

                List<String> currentTooltip = CaseRenderUtils.drawDonateItem(itemX, itemY, itemWith, itemHeight, item, legendaryAnimationOne, legendaryAnimationTwo);

                if (isHover(itemX, itemY, itemWith, itemHeight, 0)) {
                    tempTooltip = currentTooltip;
                }
            }
        }

        tooltip = tempTooltip;
    }

    public int getItemsPerRow() {
        return 5;
    }

    public float getItemsHeight() {
        // e.g. 3 rows: 3 * 200 + 2 * 15 = 630.
        return getRows() * ScaleManager.get(200) + (getRows() - 1) * ScaleManager.get(15);
    }

    public float getContentsHeight() {
        // 130 above the grid for the title and 40 of padding below it.
        return getItemsHeight() + ScaleManager.get(130) + ScaleManager.get(40);
    }

    public float getScrollableContentHeight() {
        // Case panel 684 + gap 15 + contents block, the same stacking drawContent uses, so the
        // scroll range ends at the bottom of the grid.
        return ScaleManager.get(684) + ScaleManager.get(15) + getContentsHeight();
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // Mouse.getDWheel returns the wheel movement since its last call, so it is read in just
        // one place.
        scroll.handleMouseInput(Mouse.getDWheel());
    }

    @Override
    protected void mouseClicked(int x, int y, int b) {
        super.mouseClicked(x, y, b);
        scroll.mouseClicked(x, y, b);
    }

    public int getRows() {
        // Rounds up so a partial last row gets space, e.g. 11 items give 3 rows.
        return (int) Math.ceil((double) currentCase.contents.size() / (double) getItemsPerRow());
    }
}
