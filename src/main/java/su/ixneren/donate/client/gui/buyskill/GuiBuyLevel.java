/*
 * A scrollable screen that lists bought skill-level boosts as cards, one card for each step entry
 * of each skill. The constructor turns the string-keyed map into EnumSkill keys and counts the
 * entries, and initGui sizes the scroll content from that count. Each frame, drawScreen reads the
 * wheel, shifts the title and cards by the scroll offset and clips them below the header. While
 * the cards are drawn, the hovered card sets a tooltip, which is drawn after clipping. Pressing a
 * card's button opens ModalPaneBuyLevel, which then draws on top of the screen each frame.
 */
package su.ixneren.donate.client.gui.buyskill;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.gui.navBar.NavigateBar;
import su.ixneren.donate.common.BuySkillUtils;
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
import su.ixneren.lib.api.notify.MetaScaleValue;
import su.ixneren.lib.handlers.skill.EnumSkill;
import su.ixneren.lib.utils.ColorUtils;

public class GuiBuyLevel extends GuiScreenMeta {

    // Каретка
    private static final MetaScaleValue TITLE_FONT_SIZE = new MetaScaleValue(40);
    private static final MetaScaleValue CARD_SIZE_WIDTH = new MetaScaleValue(1135);
    private static final MetaScaleValue CARD_SIZE_HEIGHT = new MetaScaleValue(156);
    private static final MetaScaleValue CARD_PADDING = new MetaScaleValue(5);
    private static final MetaScaleValue CARD_LINE_PADDING = new MetaScaleValue(12);
    private static final MetaScaleValue CARD_LINE_SIZE = new MetaScaleValue(8);
    private static final float CARD_LINE_OPACITY = 0.4f;
    /**
     * Total number of step entries across every skill in the constructor map, used only for the
     * scroll content height.
     */
    private int amountCards = 0;
    // Кнопка
    private static final Color BUTTON_COLOR_1 = new Color(0xFFFF55);
    private static final Color BUTTON_COLOR_2 = new Color(0x00AA00);
    // Другое
    private MetaScrollBar scroll;
    private List<String> tooltip;
    private float contentHeight;
    final NavigateBar navigateBar = new NavigateBar(0, 100, "buylevel");
    /**
     * The order of this list is the top-to-bottom order of the card groups; skills not listed here
     * get no cards.
     */
    private static final List<EnumSkill> SKILLS = Arrays.asList(EnumSkill.ATTACK, EnumSkill.MINING, EnumSkill.TRADING);
    public final Map<EnumSkill, BuySkillUtils.DataForSkill> skillsToUp = new HashMap<EnumSkill, BuySkillUtils.DataForSkill>();
    public GuiBuyLevel(Map<String, BuySkillUtils.DataForSkill> skillsToUp) {
        super("buyskill");
        setHideCrosshair(true);
        for(Map.Entry<String, BuySkillUtils.DataForSkill> entry : skillsToUp.entrySet()){
            // The key is upper-cased before valueOf, so "attack" maps to ATTACK; a key that
            // matches no constant throws IllegalArgumentException.
            this.skillsToUp.put(EnumSkill.valueOf(entry.getKey().toUpperCase()), entry.getValue());
            amountCards += entry.getValue().size();
        }
    }

    @Override
    public void initGui() {
        super.initGui();
        scroll = new MetaScrollBar(this, 0);
        // Cards plus the gaps between them: for 3 cards this is 3×156 + 2×5 = 478 base units
        // before scaling.
        contentHeight = (CARD_SIZE_HEIGHT.get() * amountCards) + (CARD_PADDING.get()*(amountCards-1));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        GL11.glPushMatrix();

        // фон и верхнее меню ;)
        RenderUtils.drawRect(0f, 0f, width, height, MetaAsset.of("metadonate", "textures/gui/background.png"));
        navigateBar.drawNavigateBar(this);
        drawHeader(0, 0, true);

        // getDWheel returns the wheel movement since its last call, so it is read once per frame
        // here and nowhere else.
        scroll.handleMouseInput(Mouse.getDWheel());
        float translate = -scroll.getCurrentScroll();
        // Cleared every frame so that a tooltip only shows while a card is hovered in the current
        // frame.
        this.tooltip = null;
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // glScissor counts from the bottom-left of the window, so a height of screenHeight minus
        // 197 cuts off the top 197 scaled pixels and keeps scrolled cards from drawing over the
        // header and nav bar.
        GL11.glScissor(0, 0, ScaleManager.screenWidth, (int) (ScaleManager.screenHeight - ScaleManager.get(197f)));
        {
            drawTitle(ScaleManager.screenCenterX, ScaleManager.get(160f) + translate);
            drawCards(ScaleManager.screenCenterX, ScaleManager.get(230f) + translate);
        }
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glPopMatrix();

        // The scrollbar is drawn outside the scissor region as a 25-wide strip on the right edge,
        // from 112 down; it is given the content height and an 837-tall visible area.
        scroll.draw(width - ScaleManager.get(25f), ScaleManager.get(112f), ScaleManager.get(25f), height - ScaleManager.get(112f), contentHeight, ScaleManager.get(837f), 0f, 0f, width, height);
        // Drawn after the scissor test is disabled, so a tooltip near the top edge is not clipped.
        if(tooltip != null)
            Tooltip.draw(this, this.mouseX + ScaleManager.get(20f), this.mouseY - ScaleManager.get(20f), 0f, tooltip);
        if(getCurrentModalPane() != null){
            getCurrentModalPane().draw(this.mouseX, this.mouseY, true);
        }else{
            // With no modal open, the inherited layer goes back to 0; the purchase modal is opened
            // on layer 1.
            layer = 0;
        }
        GL11.glPopMatrix();
    }

    private void drawTitle(float x, float y) {
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "Быстрая прокачка навыков", x, y, TITLE_FONT_SIZE.get(), 0xFFFFFF, PlaceType.CENTERED);
    }

    private void drawCards(float x, float y) {
        int index = 0;
        for(EnumSkill skill : SKILLS){
            if(skillsToUp.containsKey(skill)){
                BuySkillUtils.DataForSkill data = skillsToUp.get(skill);
                for(int i = 0; i < data.size(); i++){
                    // Each card sits (156 + 5) × index below the first, so the third card (index
                    // 2) is 322 base units lower; x minus half the card width centres it on the
                    // given x.
                    drawCard(x - (CARD_SIZE_WIDTH.get() / 2f), y + ((CARD_SIZE_HEIGHT.get() + CARD_PADDING.get()) * index), CARD_SIZE_WIDTH.get(), CARD_SIZE_HEIGHT.get(), skill, data.steps.get(i), data.xps.get(i), data);
                    index++;
                }
            }
        }
    }

    /**
     * Draws one card: a dark background, a frame in the skill's colour that brightens on hover,
     * the icon and text, an optional discount label and a buy button. If no tooltip is set yet, it
     * sets one.
     */
    public void drawCard(float x, float y, float width, float height, EnumSkill skill, int step, int xp, BuySkillUtils.DataForSkill data){
        // Only the part below the clip's top (197) can be hovered.
        boolean isHover = isHover(x,y,width, height, 0) && mouseY >= ScaleManager.get(197f);
        RenderUtils.drawColoredRectWidthHeight(x, y, width, height, Color.BLACK, 0.8f);
        {
            float size = CARD_LINE_SIZE.get();
            float padding = CARD_LINE_PADDING.get();
            float opacity = isHover ? 1f : CARD_LINE_OPACITY;
            // The four bars are each inset by padding plus bar size at both ends, so the corners
            // stay open; a 156-high card gives side bars 156 − 2×(12 + 8) = 116 long.
            float heightLine = height - (padding + size)*2f;
            float widthLine = width - (padding + size)*2f;
            RenderUtils.drawColoredRectWidthHeight(x+padding, y+size+padding, size, heightLine, skill.getColor(), opacity);
            RenderUtils.drawColoredRectWidthHeight((x+width) - size - padding, y+size+padding, size, heightLine, skill.getColor(), opacity);
            RenderUtils.drawColoredRectWidthHeight(x+padding+size, y+padding, widthLine, size, skill.getColor(), opacity);
            RenderUtils.drawColoredRectWidthHeight(x+padding+size, (y+height) - size - padding, widthLine, size, skill.getColor(), opacity);
        }
        {
            // Content starts right of the frame: 12 + 8 + 17 = 37 base units from the card's left
            // edge, and 20 below its top.
            x += (CARD_LINE_PADDING.get() + CARD_LINE_SIZE.get() + ScaleManager.get(17f));
            y += CARD_LINE_PADDING.get() + CARD_LINE_SIZE.get();

            RenderUtils.drawRect(x, y+ScaleManager.get(10f), ScaleManager.get(96f), ScaleManager.get(96f), skill.getIconPath2());
            x += ScaleManager.get(118f);

            y += ScaleManager.get(22f);
            CustomFontRenderer.drawString(FontTypes.minecraftSeven, "§fМгновенное повышение:", x, y, ScaleManager.get(32f));

            y += ScaleManager.get(34f);
            CustomFontRenderer.drawString(FontTypes.minecraftSeven, String.format("%s+%s уровней §f«%s%s§f»", skill.getHexColor(), step, skill.getHexColor(), skill.getName()), x, y, ScaleManager.get(32f));

            // The discount depends only on the step; a zero result hides the label.
            int discount = BuySkillUtils.getDiscountLevelWithStep(step);
            if(discount != 0){
                CustomFontRenderer.drawString(FontTypes.minecraftFive, String.format("§dскидка %s%%", discount), (x+ScaleManager.get(720f)), y-ScaleManager.get(16f), ScaleManager.get(26f), 0xFFFFFF, PlaceType.LEFT);
            }

            // The button call comes first in the condition, so the button is drawn every frame. A
            // purchase also needs the card hover, which is false in the clipped header area.
            if(ButtonRenderUtils.drawGradientButton(this, x + ScaleManager.get(740f), y - ScaleManager.get(30f), ScaleManager.get(195f), ScaleManager.get(68f), 0, BUTTON_COLOR_1, BUTTON_COLOR_2) && isHover && isClicked()){
                onBuyPress(skill, step, xp);
            }
            // The same text is drawn twice: first 3 units lower in half-opaque black as a shadow,
            // then in white on top.
            CustomFontRenderer.drawString(FontTypes.minecraftFive, "Купить", x+ScaleManager.get(837f), (y-ScaleManager.get(16f))+ScaleManager.get(3f), ScaleManager.get(26f), ColorUtils.setOpacity(0, 0x7F), PlaceType.CENTERED, false, true);
            CustomFontRenderer.drawString(FontTypes.minecraftFive, "§fКупить", x+ScaleManager.get(837f), y-ScaleManager.get(16f), ScaleManager.get(26f), 0xFFFFFF, PlaceType.CENTERED);

            // Only the first hovered card in the frame sets the tooltip; later cards leave it
            // alone.
            if(tooltip == null && isHover){
                tooltip = Arrays.asList(
                        "§aМоментально прокачать уровень",
                        String.format("§8Будет начислено: §6+%s опыта", xp),
                        String.format("§8Прокачка: §7%s уровень -> §d%s уровень §a[+%s уровней]", data.currentLevel, data.currentLevel+step, step)
                );
            }
        }
    }

    public void onBuyPress(EnumSkill skill, int step, int xp){
        // The modal replaces any current modal pane and, from then on, is drawn by drawScreen on
        // top of the cards.
        setCurrentModalPane(new ModalPaneBuyLevel(this, 1, skill, step, xp));
    }


    @Override
    protected void mouseClicked(int x, int y, int b) {
        super.mouseClicked(x, y, b);
        // The click is forwarded so the scrollbar can react to presses on its track or thumb.
        scroll.mouseClicked(x,y,b);
    }
}
