/*
 * A modal purchase pane, 1000 by 669 base units, showing the chosen skill's icon, the level step,
 * the skill name and the experience gained. Below that it shows a single buy button priced in the
 * gem currency. The price and discount come from BuySkillUtils.mathPrice and are recomputed every
 * frame, and the button is laid out in two passes so it can be centred. A click on the button
 * sends a BuySkillPacket with the skill id, step, currency id and that price.
 */
package su.ixneren.donate.client.gui.buyskill;

import java.awt.Color;

import su.ixneren.donate.Reference;
import su.ixneren.donate.client.gui.cases.GuiCaseInfo;
import su.ixneren.donate.common.BuySkillUtils;
import su.ixneren.donate.common.network.buyskill.BuySkillPacket;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.components.modal.MetaModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.skill.EnumSkill;
import su.ixneren.lib.utils.data.MetaPair;

public class ModalPaneBuyLevel extends MetaModalPane {
    private final EnumSkill skill;
    private final int step;
    private final int xp;
    public ModalPaneBuyLevel(GuiScreenMeta currentScreen, int layer, EnumSkill skill, int step, int xp) {
        super(currentScreen, layer, 1000f, 669f);
        this.skill = skill;
        this.step = step;
        this.xp = xp;
    }

    @Override
    public void draw(float mouseX, float mouseY, boolean drawBackground) {
        super.draw(mouseX, mouseY, drawBackground);
        float x = this.modalX;
        float y = this.modalY;
        float mid = x+(this.modalWidth/2f);
        // Each line below moves y down by a fixed scaled amount from the pane's top, so changing
        // one gap shifts everything beneath it.
        RenderUtils.drawRect(x, y, modalWidth, modalHeight, Reference.RESOURCE_PREFIX+"textures/gui/buylevel/bg.png");

        {
            y+=ScaleManager.get(89f);

            {
                float sizeImg = ScaleManager.get(200f);
                RenderUtils.drawRect(mid - (sizeImg/2f), y, sizeImg, sizeImg, skill.getIconPath2());
                y+=sizeImg;
            }

            y+=ScaleManager.get(28f);
            CustomFontRenderer.drawString(FontTypes.minecraftFive, String.format("§b+%s уровень §aнавыка", step), mid, y, ScaleManager.get(36f), 0xFFFFFF, PlaceType.CENTERED);

            y+=ScaleManager.get(45f);
            CustomFontRenderer.drawString(FontTypes.minecraftFive, String.format("§f«%s%s§f»", skill.getHexColor(), skill.getName()), mid, y, ScaleManager.get(36f), 0xFFFFFF, PlaceType.CENTERED);

            y+=ScaleManager.get(50f+5f);
            CustomFontRenderer.drawString(FontTypes.minecraftSeven, String.format("§8+%s опыта для прокачки навыка", xp), mid, y, ScaleManager.get(32f), 0xFFFFFF, PlaceType.CENTERED);

            y+=ScaleManager.get(53f+5f);
            x+=ScaleManager.get(55f);
            RenderUtils.drawColoredRectWidthHeight(x, y, modalWidth-ScaleManager.get(110f), ScaleManager.get(140f), new Color(0x191919), 1f);

            {
                y+=ScaleManager.get(25f);
                x+=ScaleManager.get(25f);

                // The first value of the pair is used as the price, and the second is shown as a
                // discount only when it is at least 10.
                MetaPair<Integer, Integer> priceGemData = BuySkillUtils.mathPrice(CurrencyHandler.getGemCurrency(), this.xp, step);
                // measure the button width first so it can be centered
                MetaPair<Boolean, Float> gemSimulate = drawBuyButton(currentScreen, x, y, ScaleManager.get(34f), ScaleManager.get(90f), new Color(0xFF55FF), new Color(0xAA00AA), 1, priceGemData.first, CurrencyHandler.getGemCurrency(), false);
                // For example, if the measured width is 400, the button starts at mid − 200.
                x = mid-(gemSimulate.second/2f);

                MetaPair<Boolean, Float> gem = drawBuyButton(currentScreen, x, y, ScaleManager.get(34f), ScaleManager.get(90f), new Color(0xFF55FF), new Color(0xAA00AA), 1, priceGemData.first, CurrencyHandler.getGemCurrency(), true);
                if(priceGemData.second >= 10){
                    // The discount label is centred over the button and sits 15 units above it.
                    GuiCaseInfo.drawCurrencyTextFullRect( x+(gem.second/2f), y-ScaleManager.get(15f), "Скидка ", priceGemData.second, CurrencyHandler.getGemCurrency(), true, 1.5f);
                }

                // The price sent is the one this client computed for the current frame, together
                // with the gem currency's id.
                if(gem.first && currentScreen.isClicked()){
                    new BuySkillPacket(skill.getId(), step, CurrencyHandler.getGemCurrency().getCurrencyId(), priceGemData.first).sendToServer();
                }
            }
        }
    }


    /**
     * Sizes a buy button around its price text, with the width argument used as side padding on
     * each side. With render false it only measures and returns (false, width). Otherwise it draws
     * the button and returns whether it is hovered, along with the width.
     */
    public static MetaPair<Boolean, Float> drawBuyButton(GuiScreenMeta gui, float x, float y, float width, float height, Color colorOne, Color colorTwo, int layer, int price, Currency currency, boolean render){
        float textWidth = GuiCaseInfo.drawCurrencyText(0f, 0f, "Купить за", price, currency, false, ScaleManager.get(24f), ScaleManager.get(34f));
        // For example, a text width of 300 with 34 padding gives 300 + 2×34 = 368.
        float totalWidth = textWidth + (width*2f);

        if(!render){
            return new MetaPair<>(false, totalWidth);
        }

        boolean hover = GuiCaseInfo.drawGradientButton(gui, x, y, totalWidth, height, colorOne, colorTwo, layer, true);
        // The text is centred on the button's midpoint and placed 25 units below its top.
        GuiCaseInfo.drawCurrencyText(x+(totalWidth/2f), y + ScaleManager.get(25f), "Купить за", price, currency, true, ScaleManager.get(24f), ScaleManager.get(34f));
        return new MetaPair<>(hover, totalWidth);
    }
}
