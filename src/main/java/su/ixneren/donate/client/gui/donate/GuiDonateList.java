/*
 * Shows the donation groups as a scrollable grid of cards, four per row, and opens a
 * ModalPaneDonateInfo for a card that is hovered and clicked. The constructor sorts the groups
 * once by weight. Each frame, drawScreen draws the background, the navigation bar and the header.
 * It then draws the grid clipped to a fixed viewport and shifted up by the scroll bar's offset,
 * then the scroll bar, and last any modal pane so it sits on top. Wheel and click input go to the
 * same MetaScrollBar, which initGui creates, so initGui must run before drawing or input.
 */
package su.ixneren.donate.client.gui.donate;

import java.awt.Color;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.gui.donate.panes.ModalPaneDonateInfo;
import su.ixneren.donate.client.gui.navBar.NavigateBar;
import su.ixneren.donate.common.data.donate.DonateGroupData;
import su.ixneren.donate.common.data.donate.DonateGroupDisplayData;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.components.MetaScrollBar;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;
import su.ixneren.lib.handlers.currency.CurrencyHandler;

public class GuiDonateList extends GuiScreenMeta {
    /**
     * Size of one card in design units, scaled through ScaleWH; the grid step adds a 15-unit gap
     * to each dimension.
     */
    private static final ScaleWH groupFrame = ScaleWH.of(380, 550);
    /**
     * Top of the grid viewport; drawScreen uses it for the unscrolled start of the cards and
     * drawGroups uses it for the scissor box.
     */
    private static final ScaleValue groupStartYPosition = ScaleValue.of(232);
    /**
     * The list is kept by reference and sorted in place, so the caller's list is reordered too,
     * and a list that rejects sorting makes the constructor throw.
     */
    private final List<DonateGroupData> donateGroupDataList;
    /**
     * Null until initGui runs; drawScreen, handleMouseInput and mouseClicked all dereference it.
     */
    private MetaScrollBar scroll;

    NavigateBar navigateBar = new NavigateBar(
        0,
        100,
        "donate"
    );

    public GuiDonateList(List<DonateGroupData> donateGroupDataList) {
        super("donate");
        this.setHideCrosshair(true);
        this.donateGroupDataList = donateGroupDataList;
        // Ascending weight, so the lowest weight fills the top-left card; Integer.compare avoids
        // the overflow that subtracting weights could cause.
        this.donateGroupDataList.sort(
            (one, two) -> Integer.compare(one.getWeight(), two.getWeight())
        );
    }

    @Override
    public void initGui() {
        super.initGui();
        // A fresh bar replaces any earlier one each time initGui runs.
        this.scroll = new MetaScrollBar(this, 0);
    }

    @Override
    public void drawScreen(int x, int y, float ticks) {
        super.drawScreen(x, y, ticks);

        GL11.glPushMatrix();
        RenderUtils.drawRect(0, 0, width, height, MetaAsset.of("metadonate", "textures/gui/background.png"));
        this.navigateBar.drawNavigateBar(this);
        this.drawHeader( 0, 0, true);

        // The x value centres a block 1530 scaled units wide. Subtracting the current scroll moves
        // every card up as the scroll value grows.
        this.drawGroups(
            ScaleManager.screenWidth / 2F - (ScaleManager.get(1530F) / 2F),
            groupStartYPosition.get() - scroll.getCurrentScroll()
        );

        // The bar is 25 units wide at the right edge and starts 112 units down; 837 matches the
        // viewport height used by the scissor box in drawGroups.
        this.scroll.draw(
            width - ScaleManager.get(25F),
            ScaleManager.get(112F),
            ScaleManager.get(25F),
            height - ScaleManager.get(112F),
            ScaleManager.get(1200F),
            ScaleManager.get(837F),
            0F, 0F, width, height
        );

        // The pane is drawn after everything else so it covers the grid; with no pane the
        // inherited layer is reset to 0.
        if(this.getCurrentModalPane() != null) {
            this.getCurrentModalPane().draw(this.mouseX, this.mouseY, true);
        } else {
            this.layer = 0;
        }

        GL11.glPopMatrix();
    }

    private void drawGroups(float x, float y) {
        // draw limits
        GL11.glPushMatrix();
        // Scissoring keeps cards that scroll past the viewport from drawing over the header or
        // below the grid.
        GL11.glEnable(GL11.GL_SCISSOR_TEST);

        // glScissor measures y from the bottom of the window, so the bottom edge is screenHeight
        // minus (837 + 232). With an unscaled 1080-pixel screen that is 1080 - 1069 = 11, giving a
        // box that spans from 232 to 1069 measured from the top.
        GL11.glScissor(
            (int)(x),
            (int)((ScaleManager.screenHeight - (ScaleManager.get(837F) + groupStartYPosition.get()))),
            (int)(ScaleManager.get(1600F)),
            (int)(ScaleManager.get(837F))
        );

        this.drawScrollContent(x, y);
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glPopMatrix();
    }

    private void drawScrollContent(float x, float y) {
        float spaceBetweenColumns = ScaleManager.get(15F);
        float spaceBetweenRows = ScaleManager.get(15F);
        int count = 0;
        // Cards fill row-major and count walks the list. The inner loop also stops at the end of
        // the list, so the last row can be short; with 10 groups, getRows gives 3 and the rows
        // hold 4, 4 and 2 cards.
        for (int i = 0; i < this.getRows(); i++) {
            for(int j = 0; j < this.getItemsPerRow() && count < donateGroupDataList.size(); count++, j++) {
                DonateGroupData groupData = donateGroupDataList.get(count);

                // Column j starts (card width + gap) * j to the right, e.g. j = 2 gives x + (380 +
                // 15) * 2 = x + 790 at unit scale.
                float posX = x + (groupFrame.getW() + spaceBetweenColumns) * j;
                float posY = y + (groupFrame.getH() + spaceBetweenRows) * i;

                this.drawDonateGroup(posX, posY, groupFrame.getW(), groupFrame.getH(), groupData);
            }
        }
    }

    public int getItemsPerRow() {
        return 4;
    }

    public int getRows() {
        // Ceiling division; an empty list gives 0 rows, so nothing is drawn.
        return (int)Math.ceil((double)donateGroupDataList.size() / getItemsPerRow());
    }

    public void drawDonateGroup(float x, float y, float width, float height, DonateGroupData donateGroupData) {
        drawDonateGroupBackground(x, y, width, height, donateGroupData);
        drawDonateGroupTitles(x, y, width, height, donateGroupData);

        // The hit test uses the same rectangle as the card, and a click replaces whatever modal
        // pane was open.
        if (this.isHover(x, y, width, height, 0) && this.isClicked()) {
            this.setCurrentModalPane(
                new ModalPaneDonateInfo(
                    this,
                    donateGroupData
                )
            );
        }
    }

    protected void drawDonateGroupBackground(float x, float y, float width, float height, DonateGroupData donateGroupData) {
        // A hovered card gets an opaque white base and others a 70% black one; the base shows as
        // the 8-unit border around the gradient.
        boolean isHover = isHover(x, y, width, height, 0);

        if (isHover) {
            RenderUtils.drawColoredRectWidthHeight(x, y, width, height, Color.WHITE, 1F);
        } else {
            RenderUtils.drawColoredRectWidthHeight(x, y, width, height, Color.BLACK, 0.7F);
        }

        DonateGroupDisplayData groupDisplayData = donateGroupData.getDonateGroupDisplayData();

        // The frame colours are hex strings from the display data, and Color.decode throws
        // NumberFormatException if one is not a valid number.
        RenderUtils.drawGradientRect(
            x + ScaleManager.get(8F),
            y + ScaleManager.get(8F),
            0F,
            x + width - ScaleManager.get(8F),
            y + height - ScaleManager.get(8F),
            Color.decode(groupDisplayData.getFrameFirstColor()).getRGB(),
            Color.decode(groupDisplayData.getFrameSecondColor()).getRGB(),
            1F
        );

        // The same inset rectangle is outlined twice, white at 0.5 then black at 0.4, with
        // opposite values in three of the four flags.
        RenderUtils.drawEmptyRectangle(
            x + ScaleManager.get(8F),
            y + ScaleManager.get(8F),
            width- ScaleManager.get(8F) * 2,
            (height - ScaleManager.get(8F) * 2),
            Color.WHITE,
            0.5F,
            ScaleManager.get(10F),
            true,
            false,
            true,
            true
        );

        RenderUtils.drawEmptyRectangle(
            x + ScaleManager.get(8F),
            y + ScaleManager.get(8F),
            width - ScaleManager.get(8F) * 2,
            (height - ScaleManager.get(8F) * 2),
            Color.BLACK,
            0.4F,
            ScaleManager.get(10F),
            false,
            true,
            false,
            false
        );

        // An inner panel inset 24 units; the texture below is inset 32, leaving an 8-unit panel
        // border around it.
        RenderUtils.drawColoredRectWidthHeight(
            x + ScaleManager.get(24F),
            y + ScaleManager.get(24F),
            width - ScaleManager.get(24F) * 2,
            (height - ScaleManager.get(24F) * 2),
            Color.decode("#404A55"),
            1F
        );

        // The texture name comes from the lower-cased privilege name, so each group needs a
        // matching background file.
        RenderUtils.drawRect(
            x + ScaleManager.get(32F),
            y + ScaleManager.get(32F),
            width - ScaleManager.get(32F) * 2,
            (height - ScaleManager.get(32F) * 2),
            MetaAsset.of(
                "metadonate",
                "textures/gui/donate/background_" +
                    groupDisplayData.privilegeName.toLowerCase() +
                    ".png"
            )
        );
    }

    protected void drawDonateGroupTitles(float x, float y, float width, float height, @NotNull DonateGroupData donateGroupData) {
        DonateGroupDisplayData groupDisplayData = donateGroupData.getDonateGroupDisplayData();

        // Each line is centred as x + (width - textWidth) / 2, measured with the same font and
        // size it is drawn with.
        String textForDraw = "Донат-статус";
        float textSize = ScaleManager.get(20F);
        // Vertical layout runs down from 69 units below the card top: caption, +34 name, +77 cube
        // image, +205 "МОЖНО ПОЛУЧИТЬ", then lines spaced by text height plus a gap.
        float currentY = y + ScaleManager.get(69F);

        CustomFontRenderer.drawShadowText(
            FontTypes.pixelSmoothSoft,
            textForDraw,
            x +
            (width - CustomFontRenderer.getStringWidth(FontTypes.pixelSmoothSoft, textForDraw, textSize)) / 2,
            currentY,
            textSize,
            Color.WHITE.getRGB(),
            Color.BLACK.getRGB(),
            ScaleManager.get(5F),
            ScaleManager.get(5F),
            PlaceType.DEFAULT
        );

        textForDraw = groupDisplayData.getPrivilegeName();
        textSize = ScaleManager.get(48F);
        currentY += ScaleManager.get(34F);

        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            textForDraw,
            x +
            (width - CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, textForDraw, textSize)) / 2,
            currentY,
            textSize,
            Color.decode(groupDisplayData.getTitleColor()).getRGB(),
            Color.BLACK.getRGB(),
            ScaleManager.get(5F),
            ScaleManager.get(5F),
            PlaceType.DEFAULT
        );

        currentY += ScaleManager.get(77F);

        // The cube image is 200 by 180 units, centred horizontally, and its file name is also
        // derived from the privilege name.
        RenderUtils.drawRect(
            x + (width - ScaleManager.get(200F)) / 2,
            currentY,
            ScaleManager.get(200F),
            ScaleManager.get(180F),
            MetaAsset.of("metadonate", "textures/gui/donate/cube_" + groupDisplayData.getPrivilegeName().toLowerCase() + ".png")
        );

        currentY += ScaleManager.get(205F);

        textForDraw = "МОЖНО ПОЛУЧИТЬ";
        textSize = ScaleManager.get(24F);
        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            textForDraw,
            x + (
                width - CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, textForDraw, textSize)) / 2,
            currentY,
            textSize,
            Color.decode("#7F8C8C").getRGB(),
            Color.BLACK.getRGB(),
            ScaleManager.get(5F),
            ScaleManager.get(5F),
            PlaceType.DEFAULT
        );

        // Advances by the measured text height plus 13 units before the duration line.
        currentY += CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, textForDraw, textSize) + ScaleManager.get(13F);

        // textForDraw holds the whole phrase only for measuring: the line is centred on the width
        // of "НА 30 ДНЕЙ", then "НА" in grey and the real duration in white are drawn from that
        // start.
        textForDraw = "НА 30 ДНЕЙ";
        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            "НА",
            x + (
                width - CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, textForDraw, textSize)) / 2,
            currentY,
            textSize,
            Color.decode("#7F8C8C").getRGB(),
            Color.BLACK.getRGB(),
            ScaleManager.get(5F),
            ScaleManager.get(5F),
            PlaceType.DEFAULT
        );

        // Offsetting by the width of "НА " places the duration right after the grey prefix on the
        // same baseline.
        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            donateGroupData.getGroupInfo().getDuration() + " ДНЕЙ",
             x +
            (width - CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, textForDraw, textSize)) / 2 +
            CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, "НА ", textSize),
            currentY,
            textSize,
            Color.WHITE.getRGB(),
            Color.BLACK.getRGB(),
            ScaleManager.get(5F),
            ScaleManager.get(5F),
            PlaceType.DEFAULT
        );

        currentY += CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, textForDraw, textSize) + ScaleManager.get(10F);
        float rubIconSize = ScaleManager.get(32F);
        // Centres the "ЗА <cost>" text together with the 32-unit rouble icon by subtracting both
        // widths from the card width and halving.
        float drawPosX =
            x +
                ( width -
                    CustomFontRenderer.getStringWidth(
                        FontTypes.minecraftFive,
                        "ЗА " + donateGroupData.getGroupInfo().getCost(),
                        textSize
                    ) - rubIconSize
                ) / 2;

        textForDraw = "ЗА ";
        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            textForDraw,
            drawPosX,
            currentY,
            textSize,
            Color.decode("#7F8C8C").getRGB(),
            Color.BLACK.getRGB(),
            ScaleManager.get(5F),
            ScaleManager.get(5F),
            PlaceType.DEFAULT
        );

        // A running cursor: each piece is drawn at drawPosX, which then advances by that piece's
        // width.
        drawPosX += CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, textForDraw, textSize);
        textForDraw = donateGroupData.getGroupInfo().getCost() + " ";

        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            textForDraw,
            drawPosX,
            currentY,
            textSize,
            Color.decode("#FF5555").getRGB(),
            Color.BLACK.getRGB(),
            ScaleManager.get(5F),
            ScaleManager.get(5F),
            PlaceType.DEFAULT
        );
        drawPosX += CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, textForDraw, textSize);

        // The icon is a 32-unit square drawn at the same y as the price text, right after the
        // cost.
        RenderUtils.drawRect(
            drawPosX,
            currentY,
            rubIconSize,
            rubIconSize,
            CurrencyHandler.getRubCurrency().getIcon()
        );

    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // LWJGL's Mouse.getDWheel returns the wheel change since its last call, so it is read once
        // here and passed straight to the scroll bar.
        scroll.handleMouseInput(Mouse.getDWheel());
    }

    @Override
    protected void mouseClicked(int x, int y, int b) {
        super.mouseClicked(x, y, b);
        // Clicks go to the scroll bar after the base screen has handled them.
        scroll.mouseClicked(x, y, b);
    }
}
