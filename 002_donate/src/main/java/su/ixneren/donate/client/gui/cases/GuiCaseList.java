package su.ixneren.donate.client.gui.cases;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Tuple;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.gui.cases.render.CaseRenderUtils;
import su.ixneren.donate.client.gui.cases.render.CaseTooltip;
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

/**
 * Case list: cases from ClientCaseDataStorage, two per row, scrollable and clipped to a fixed
 * window; clicking a case opens GuiCaseInfo.
 */
public class GuiCaseList extends GuiScreenMeta {

    private MetaScrollBar scroll;

    private float contentHeight;

    private CaseData tooltipCase;

    public GuiCaseList() {
        super("cases");

        this.setHideCrosshair(true);
    }

    @Override
    public void initGui() {
        super.initGui();

        this.scroll = new MetaScrollBar(this, 0);
        // Computed once here, so cases that arrive later do not change the scroll range until
        // initGui runs again. E.g. 5 cases give 3 rows: 3*198 + 2*15 = 624 units.
        this.contentHeight = ScaleManager.get(198) * getRows() + ScaleManager.get(15) * (getRows() - 1);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);

        GL11.glPushMatrix();

        RenderUtils.drawRect(0, 0, this.width, this.height, MetaAsset.of("metadonate", "textures/gui/cases/background.png"));

        drawHeader(0, 0, true);

        // The scroll offset moves the cases upward; the scroll bar itself stays fixed.
        float translate = -scroll.getCurrentScroll();
        drawCases(ScaleManager.screenWidth / 2f - ScaleManager.get(1030) / 2f, ScaleManager.get(177) + translate);
        this.scroll.draw(this.width - ScaleManager.get(25), ScaleManager.get(112), ScaleManager.get(25), this.height - ScaleManager.get(112), contentHeight, ScaleManager.get(837), 0, 0, this.width, this.height);

        // Drawn after the cases and the scroll bar so it is on top. tooltipCase is refilled by
        // drawCase on every frame.
        if (this.tooltipCase != null) {
            CaseTooltip.draw(this, this.mouseX + ScaleManager.get(30), this.mouseY, this.tooltipCase);
        }

        if (getCurrentModalPane() != null) {
            getCurrentModalPane().draw(this.mouseX, this.mouseY, true);
        } else {
            this.layer = 0;
        }

        GL11.glPopMatrix();
    }

    private void drawCases(float x, float y) {
        float spaceBetweenColumns = ScaleManager.get(10);
        float spaceBetweenRows = ScaleManager.get(15);

        float caseWidth = ScaleManager.get(510);
        float caseHeight = ScaleManager.get(198);
        
        GL11.glPushMatrix();
        
        // glScissor counts y from the window bottom, so the top edge 177 units down becomes height
        // - (837 + 177). The 1030x837 window matches the visible height given to the scroll bar.
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(
                (int) (x),
                (int) (this.height - (ScaleManager.get(837) + ScaleManager.get(177))),
                (int) ScaleManager.get(1030),
                (int) ScaleManager.get(837)
        );

        // Cleared every frame so the tooltip disappears once no case is hovered.
        this.tooltipCase = null;

        int count = 0;
        for (int i = 0; i < getRows(); i++) {
            for (int j = 0; j < getItemsPerRow(); j++) {
                if (count >= ClientCaseDataStorage.getInstance().getCases().size()) {
                    break;
                }

                CaseData caseData = (CaseData) ClientCaseDataStorage.getInstance().getCases().get(count);

                // Two 510-wide columns with a 10-unit gap give 1030 units, the scissor width.
                float caseX = x + (caseWidth + spaceBetweenColumns) * j;
                float caseY = y + (caseHeight + spaceBetweenRows) * i;

                drawCase(caseX, caseY, caseWidth, caseHeight, caseData);
                
                ++count;
            }
        }
        
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glPopMatrix();
    }

    public int getItemsPerRow() {
        return 2;
    }

    public int getRows() {
        // Rounds up, e.g. 5 cases / 2 = 3 rows.
        return (int) Math.ceil(ClientCaseDataStorage.getInstance().getCases().size() / (double) getItemsPerRow());
    }

    public void drawCase(float x, float y, float width, float height, CaseData caseData) {
        boolean isHover = isHover(x, y, width, height, 0);

        float radius = ScaleManager.get(10);

        // The outer frame is opaque white on hover and 70% black otherwise. The gradient sits
        // inset 10 units inside it.
        RenderUtils.drawColoredRectWidthHeight(x, y, width, height, isHover ? Color.WHITE : Color.BLACK, isHover ? 1 : 0.7f);
        RenderUtils.drawGradientRect(x + ScaleManager.get(10), y + ScaleManager.get(10), 0, x + width - ScaleManager.get(10), y + height - ScaleManager.get(10), Color.decode(caseData.hexColorOne).getRGB(), Color.decode(caseData.hexColorTwo).getRGB(), 1);
        RenderUtils.drawEmptyRectangle(x + ScaleManager.get(10), y + ScaleManager.get(10), (width - ScaleManager.get(20)), (height - ScaleManager.get(20)), Color.WHITE, 0.5f, radius, true, false, true, true);
        RenderUtils.drawEmptyRectangle(x + ScaleManager.get(10), y + ScaleManager.get(10), (width - ScaleManager.get(20)), (height - ScaleManager.get(20)), Color.BLACK, 0.4f, radius, false, true, false, false);

        RenderUtils.drawRect(x + ScaleManager.get(315), y + ScaleManager.get(20), ScaleManager.get(160), ScaleManager.get(160), MetaAsset.of(caseData.getTextureLocation()));

        Tuple displayNameLines = CaseRenderUtils.splitCaseName(caseData.displayName);
        CustomFontRenderer.drawShadowText(FontTypes.minecraftFive, (String) displayNameLines.getFirst(), x + ScaleManager.get(35), y + ScaleManager.get(38), ScaleManager.get(24), 16777215, 6514802, ScaleManager.get(3), ScaleManager.get(3), PlaceType.DEFAULT);
        CustomFontRenderer.drawShadowText(FontTypes.minecraftFive, (String) displayNameLines.getSecond(), x + ScaleManager.get(35), y + ScaleManager.get(67), ScaleManager.get(24), 16777215, 6514802, ScaleManager.get(3), ScaleManager.get(3), PlaceType.DEFAULT);

        int progress = ClientCaseDataStorage.getInstance().getCasePlayerData(caseData.getId()).getGuaranteeProgress();
        CaseRenderUtils.drawGuaranteeProgressBar(x + ScaleManager.get(35), y + ScaleManager.get(104), ScaleManager.get(235), ScaleManager.get(18), progress, caseData.guaranteeAmount, Color.decode("#FFAA00"), Color.decode("#FFFFFF"), Color.decode("#000000"), 1, 0.4f, 0.7f, ScaleManager.get(5), ScaleManager.get(3));

        // Spins left until the guarantee; each word gets the Russian plural form that matches the
        // count.
        int remaining = caseData.guaranteeAmount - progress;
        CustomFontRenderer.drawString(FontTypes.minecraftSeven, NameUtils.getCorrectName(remaining, "Осталась", "Осталось", "Осталось") + " " + remaining + " " + NameUtils.getCorrectName(remaining, "крутка", "крутки", "круток") + " до", x + ScaleManager.get(35), y + ScaleManager.get(128), ScaleManager.get(16), 2237738, PlaceType.DEFAULT);
        CustomFontRenderer.drawString(FontTypes.minecraftSeven, "получения гаранта", x + ScaleManager.get(35), y + ScaleManager.get(146), ScaleManager.get(16), 2237738, PlaceType.DEFAULT);

        if (isHover) {
            tooltipCase = caseData;

            // This list is passed as the previous screen for the detail view.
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
        // Mouse.getDWheel returns the wheel movement since its last call, and it is passed
        // straight to the scroll bar.
        this.scroll.handleMouseInput(Mouse.getDWheel());
    }

    @Override
    protected void mouseClicked(int x, int y, int b) {
        super.mouseClicked(x, y, b);
        this.scroll.mouseClicked(x, y, b);
    }
}
