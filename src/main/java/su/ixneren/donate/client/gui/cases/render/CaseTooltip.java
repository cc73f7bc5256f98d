/*
 * Builds and draws the hover tooltip for a case at a given point. The tooltip shows the case name,
 * the guarantee text, the player's guarantee progress read from ClientCaseDataStorage, and up to
 * three content items. Its size is measured from the text, it is moved to stay inside the screen,
 * and a dark framed panel with a segmented progress bar is drawn from CaseRenderUtils. The body
 * text follows, with lines after the progress line pushed down to make room for the bar.
 */
package su.ixneren.donate.client.gui.cases.render;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.utils.ColorUtils;

public final class CaseTooltip {

    private CaseTooltip() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static void draw(GuiScreenMeta gui, float x, float y, CaseData caseInfo) {
        int progress = ClientCaseDataStorage.getInstance().getCasePlayerData(caseInfo.getId()).getGuaranteeProgress();
        List<String> text = new ArrayList<>();
        text.add(caseInfo.getDisplayName());
        // The guarantee lines state that one legendary item is guaranteed from every
        // guaranteeAmount cases.
        text.add("§fИз §eкаждого " + caseInfo.guaranteeAmount + " кейса §fгарантировано");
        text.add("§fвыпадает §6легендарный предмет");
        text.add("");
        text.add("§aПрогресс гаранта: §6" + progress + " из " + caseInfo.guaranteeAmount);
        text.add("");
        text.add("§aСодержимое кейса:");
        // Lists at most the first three items, each prefixed with its rarity colour and followed
        // by its amount.
        for (int i = 0; i < 3; i++) {
            if (caseInfo.contents.size() > i) {
                IDonateItem item = caseInfo.contents.get(i);
                text.add("§f- " + ColorUtils.colorToHex(item.getRarity().getColor()) + item.getDisplayName() + " §f" + item.getAmount() + " шт.");
            }
        }
        if (caseInfo.contents.size() - 3 > 0) text.add("§f...и " + (caseInfo.contents.size() - 3) + " других предметов");
        GL11.glPushMatrix();
        // The heading is taken out of the list because it is drawn larger and in the case colour,
        // which leaves the body lines indexed from zero for the layout below.
        String heading = text.get(0);
        text.remove(0);
        float baseWidth = ScaleManager.get(22) * 2F;
        // The width starts at 480 scaled units or the heading width at size 24, then grows to the
        // widest body line at size 20, and finally gets 22 units of padding on each side.
        float width = Math.max(ScaleManager.get(480), CustomFontRenderer.getStringWidth(FontTypes.minecraftRus, heading, ScaleManager.get(24)));
        // The height adds 20 units of padding top and bottom, the 24-unit heading, 26 units per
        // body line, and 4 plus 17 units for the progress bar.
        float height = (ScaleManager.get(20) * 2F) + ScaleManager.get(24) + (ScaleManager.get(26) * text.size()) + ScaleManager.get(4) + ScaleManager.get(17);
        for (String s : text) {
            float w = CustomFontRenderer.getStringWidth(FontTypes.minecraftRus, s, ScaleManager.get(20));
            if (w > width) width = w;
        }
        width += baseWidth;
        // If the panel would cross the right screen edge, the whole drawing is shifted left by its
        // width plus 40 so it appears on the other side of the cursor.
        if ((x + width) > gui.width) GL11.glTranslatef(-width - ScaleManager.get(40), 0, 0);
        if ((y + height) > gui.height) y -= height;
        // When moving the panel up pushes it above the screen, it is moved back down, so a panel
        // taller than the space either way can still overflow at the bottom.
        if (y < 0) y += height;
        Color backgroundColor = Color.decode("#100010");
        RenderUtils.drawColoredRect(x, y, x + width, y + height, backgroundColor, 1F);
        RenderUtils.drawEmptyRectangle(x, y, width, height, caseInfo.getDisplayNameColorDecoded(), 0.29F, ScaleManager.get(6));
        // Background-coloured strips 10 units wide on each side, plus 5-unit squares at the
        // corners, widen the panel past its border into a stepped edge.
        float shadowSideSize = ScaleManager.get(10);
        RenderUtils.drawColoredRect(x - shadowSideSize, y, x, y + height, backgroundColor, 1F);
        RenderUtils.drawColoredRect(x + width + shadowSideSize, y, x + width, y + height, backgroundColor, 1F);
        RenderUtils.drawColoredRect(x, y - shadowSideSize, x + width, y, backgroundColor, 1F);
        RenderUtils.drawColoredRect(x, y + height + shadowSideSize, x + width, y + height, backgroundColor, 1F);
        float shadowCubeSize = ScaleManager.get(5);
        RenderUtils.drawColoredRect(x - shadowCubeSize, y - shadowCubeSize, x, y, backgroundColor, 1F);
        RenderUtils.drawColoredRect(x + width + shadowCubeSize, y - shadowCubeSize, x + width, y, backgroundColor, 1F);
        RenderUtils.drawColoredRect(x - shadowCubeSize, y + height + shadowCubeSize, x, y + height, backgroundColor, 1F);
        RenderUtils.drawColoredRect(x + width + shadowCubeSize, y + height + shadowCubeSize, x + width, y + height, backgroundColor, 1F);
        CustomFontRenderer.drawString(
            FontTypes.minecraftRus,
            heading,
            x + ScaleManager.get(22), y + ScaleManager.get(20),
            ScaleManager.get(24),
            caseInfo.getDisplayNameColorDecoded().getRGB(),
            PlaceType.DEFAULT
        );
        CaseRenderUtils.drawGuaranteeProgressBar(
            x + ScaleManager.get(22), y + ScaleManager.get(54) + (ScaleManager.get(26) * 3F) + ScaleManager.get(30),
            ScaleManager.get(480), ScaleManager.get(17),
            progress, caseInfo.guaranteeAmount,
            Color.decode("#FFAA00"), Color.decode("#FFFFFF"), Color.decode("#332200"),
            1F, 0.11F, 1F,
            ScaleManager.get(4),
            ScaleManager.get(5)
        );
        int i = 0;
        for (String s : text) {
            float offset = 0F;
            // Lines after index 3 come below the progress bar, so they move down by the bar's
            // 17-unit height.
            if (i > 3) offset = ScaleManager.get(17);
            CustomFontRenderer.drawString(
                FontTypes.minecraftRus,
                s,
                x + ScaleManager.get(22), y + ScaleManager.get(54) + (ScaleManager.get(26) * i) + offset,
                ScaleManager.get(20)
            );
            i++;
        }
        GL11.glPopMatrix();
    }

}
