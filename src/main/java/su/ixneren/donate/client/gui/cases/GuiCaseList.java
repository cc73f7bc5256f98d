/*
 * Shows the player's cases as a scrollable two-column grid of cards, and opens a case's detail
 * screen when a card is clicked. initGui sizes the scrollable content from the case count.
 * drawScreen draws the background, navigation bar and header, then the cards offset by the scroll
 * position, then the scroll bar, tooltip and any modal pane. drawCase both paints one card and
 * handles its hover and click, storing the hovered case in tooltipCase so drawScreen can draw its
 * tooltip after every card. Wheel and click input is forwarded to the scroll bar.
 */
package su.ixneren.donate.client.gui.cases;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Tuple;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.gui.cases.render.CaseRenderUtils;
import su.ixneren.donate.client.gui.cases.render.CaseTooltip;
import su.ixneren.donate.client.gui.navBar.NavigateBar;
import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.components.MetaScrollBar;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.utils.NameUtils;

public class GuiCaseList extends GuiScreenMeta {
    /**
     * Created in initGui, so drawScreen and the input handlers depend on initGui having run first.
     */
    private MetaScrollBar scroll;
    /**
     * Total height of all card rows, which the scroll bar compares with the 837-tall visible area.
     */
    private float contentHeight;
    /**
     * Case under the cursor in the current frame. drawCases clears it before drawing, drawCase
     * sets it for a hovered card, and it stays null when no card is hovered.
     */
    private CaseData tooltipCase;
    final NavigateBar navigateBar = new NavigateBar(0, 100, "cases");

    public GuiCaseList() {
        super("cases");
        setHideCrosshair(true);
    }

    @Override
    public void initGui() {
        super.initGui();
        this.scroll = new MetaScrollBar(this, 0);
        // Rows times the card height plus one 15 gap between each pair of rows. For example, 5
        // cases give 3 rows, so the unscaled height is 3·198 + 2·15 = 624. It is computed only
        // here, so it reflects the case count at the time initGui runs.
        contentHeight = ScaleManager.get(198F) * getRows() + ScaleManager.get(15F) * (getRows() - 1);
    }

    @Override
    public void drawScreen(int x, int y, float ticks) {
        super.drawScreen(x, y, ticks);
        GL11.glPushMatrix();
        RenderUtils.drawRect(0, 0, this.width, this.height, MetaAsset.of("metadonate", "textures/gui/background.png"));
        navigateBar.drawNavigateBar(this);

        drawHeader(0,0, true);
        // The grid moves up by the current scroll amount from its starting line at 207.
        float translate = -scroll.getCurrentScroll();
        // The grid is 2 · 510 wide plus one 10 gap, which is 1030, so subtracting half of that
        // centers it horizontally.
        drawCases(ScaleManager.screenWidth / 2F - ScaleManager.get(1030F) / 2F, ScaleManager.get(207F) + translate);
        this.scroll.draw(this.width - ScaleManager.get(25F), ScaleManager.get(112F), ScaleManager.get(25F), this.height - ScaleManager.get(112F), contentHeight, ScaleManager.get(837F), 0, 0, this.width, this.height);
        // Drawn after the cards so that the tooltip of the card found during this frame's
        // drawCases sits above all of them.
        if (tooltipCase != null)
            CaseTooltip.draw(this, mouseX + ScaleManager.get(30F), mouseY, tooltipCase);
        if (getCurrentModalPane() != null) getCurrentModalPane().draw(mouseX, mouseY, true);
        else layer = 0;
        GL11.glPopMatrix();
    }

    private void drawCases(float x, float y) {
        float spaceBetweenColumns = ScaleManager.get(10F);
        float spaceBetweenRows = ScaleManager.get(15F);
        float caseWidth = ScaleManager.get(510F);
        float caseHeight = ScaleManager.get(198F);
        GL11.glPushMatrix();

        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // glScissor measures y from the bottom of the window, so the visible band from 207 down to
        // 207 + 837 = 1044 is passed as height minus 1044. Cards outside that band are clipped.
        GL11.glScissor((int) x, (int) (this.height - (ScaleManager.get(837F) + ScaleManager.get(207F))), (int) ScaleManager.get(1030F), (int) ScaleManager.get(837.0F));

        this.tooltipCase = null;
        int count = 0;
        for (int i = 0; i < getRows(); i++) {
            // count walks the case list in row-major order, and the inner loop also stops at the
            // end of the list, so with an odd number of cases the last row holds a single card.
            for (int j = 0; (j < getItemsPerRow()) && count < ClientCaseDataStorage.getInstance().getCases().size(); j++, count++) {
                CaseData caseData = ClientCaseDataStorage.getInstance().getCases().get(count);
                float caseX = x + (caseWidth + spaceBetweenColumns) * j;
                float caseY = y + (caseHeight + spaceBetweenRows) * i;
                drawCase(caseX, caseY, caseWidth, caseHeight, caseData);
            }
        }
        GL11.glDisable(GL11.GL_SCISSOR_TEST);

        GL11.glPopMatrix();
    }

    public int getItemsPerRow() {
        return 2;
    }

    public int getRows() {
        // Ceiling division: 5 cases at 2 per row give ceil(2.5) = 3 rows.
        return (int) Math.ceil((double) ClientCaseDataStorage.getInstance().getCases().size() / getItemsPerRow());
    }

    public void drawCase(float x, float y, float width, float height, CaseData caseData) {
        // Only the part inside the clip of drawCases (207 to 207 + 837) can be hovered.
        boolean isHover = isHover(x, y, width, height, 0) && isHover(x, ScaleManager.get(207F), width, ScaleManager.get(837F), 0);
        RenderUtils.drawColoredRectWidthHeight(x, y, width, height, isHover ? Color.WHITE : Color.BLACK, isHover ? 1F : 0.7F);

        // The gradient fills the card inset by 10 on each side, using the two colors parsed from
        // the case's hex strings.
        RenderUtils.drawGradientRect(
                x + ScaleManager.get(10F),
                y + ScaleManager.get(10F),
                0,
                x + width - ScaleManager.get(10F),
                y + height - ScaleManager.get(10F),
                Color.decode(caseData.hexColorOne).getRGB(),
                Color.decode(caseData.hexColorTwo).getRGB(), 1F
        );
        // Both outlines use the same inset box but take complementary side flags, one white at 0.5
        // alpha and one black at 0.4.
        RenderUtils.drawEmptyRectangle(x + ScaleManager.get(10F), y + ScaleManager.get(10F), width - ScaleManager.get(20F), height - ScaleManager.get(20F), Color.WHITE, 0.5F, ScaleManager.get(10F), true, false, true, true);
        RenderUtils.drawEmptyRectangle(x + ScaleManager.get(10F), y + ScaleManager.get(10F), width - ScaleManager.get(20F), height - ScaleManager.get(20F), Color.BLACK, 0.4F, ScaleManager.get(10F), false, true, false, false);

        RenderUtils.drawRect(
                x + ScaleManager.get(315F),
                y + ScaleManager.get(20F),
                ScaleManager.get(160F),
                ScaleManager.get(160F),
                MetaAsset.of(caseData.getTextureLocation())
        );
        Tuple displayNameLines = CaseRenderUtils.splitCaseName(caseData.displayName);
        CustomFontRenderer.drawShadowText(
                FontTypes.minecraftFive,
                (String) displayNameLines.getFirst(),
                x + ScaleManager.get(35F),
                y + ScaleManager.get(38F),
                ScaleManager.get(24F),
                0xFFFFFF,
                0x636872,
                ScaleManager.get(3F),
                ScaleManager.get(3F),
                PlaceType.DEFAULT
        );
        CustomFontRenderer.drawShadowText(
                FontTypes.minecraftFive,
                (String) displayNameLines.getSecond(),
                x + ScaleManager.get(35F),
                y + ScaleManager.get(67F),
                ScaleManager.get(24F),
                0xFFFFFF,
                0x636872,
                ScaleManager.get(3F),
                ScaleManager.get(3F),
                PlaceType.DEFAULT
        );
        int progress = ClientCaseDataStorage.getInstance().getCasePlayerData(caseData.getId()).getGuaranteeProgress();
        CaseRenderUtils.drawGuaranteeProgressBar(
                x + ScaleManager.get(35F), y + ScaleManager.get(104F),
                ScaleManager.get(235F), ScaleManager.get(18F),
                progress,
                caseData.guaranteeAmount,
                Color.decode("#FFAA00"),
                Color.decode("#FFFFFF"),
                Color.decode("#000000"),
                1, 0.4f, 0.7f,
                ScaleManager.get(5F),
                ScaleManager.get(3F)
        );
        // remaining sets both the number shown and the word forms, because getCorrectName picks
        // among the three forms given for each word by this count.
        int remaining = caseData.guaranteeAmount - progress;
        CustomFontRenderer.drawString(
                FontTypes.minecraftSeven,
                NameUtils.getCorrectName(remaining, "Осталась", "Осталось", "Осталось") + " " + remaining + " " + NameUtils.getCorrectName(remaining, "крутка", "крутки", "круток") + " до",
                x + ScaleManager.get(35F), y + ScaleManager.get(128F),
                ScaleManager.get(16F),
                0x22252A,
                PlaceType.DEFAULT
        );
        CustomFontRenderer.drawString(
                FontTypes.minecraftSeven,
                "получения гаранта",
                x + ScaleManager.get(35F), y + ScaleManager.get(146F),
                ScaleManager.get(16F),
                0x22252A,
                PlaceType.DEFAULT
        );
        // Hover and click are handled while drawing, so a click opens the detail screen from
        // inside drawScreen. Setting this screen as the previous one lets the detail screen come
        // back to the list.
        if (isHover) {
            this.tooltipCase = caseData;
            if (isClicked()) {
                GuiCaseInfo guiCase = new GuiCaseInfo(caseData);
                guiCase.setPreviousGui(this);
                Minecraft.getMinecraft().displayGuiScreen(guiCase);
            }
        }
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.scroll.handleMouseInput(Mouse.getDWheel());
    }

    @Override
    protected void mouseClicked(int x, int y, int b) {
        super.mouseClicked(x, y, b);
        // Clicks are also passed to the scroll bar so it can react to presses on its own area.
        this.scroll.mouseClicked(x, y, b);
    }
}
