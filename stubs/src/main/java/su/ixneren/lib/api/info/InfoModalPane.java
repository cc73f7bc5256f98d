// Replacement for the author's metalib library, written from the mod's calls: a pane with a title, blocks of text and
// a row of buttons. A click on a button runs its action.
package su.ixneren.lib.api.info;

import java.util.List;

import lombok.Builder;
import lombok.Singular;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.components.modal.MetaModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;

public class InfoModalPane extends MetaModalPane {

    /** Design sizes. */
    private static final float WIDTH = 900;
    private static final float PADDING = 40;
    private static final float TITLE_SIZE = 40;
    private static final float LINE_SIZE = 26;
    private static final float LINE_HEIGHT = 34;
    private static final float IMAGE_SIZE = 200;
    private static final float GAP = 20;
    private static final float BUTTON_WIDTH = 300;
    private static final float BUTTON_HEIGHT = 80;

    private final String title;
    private final List<InfoElement> elements;
    private final List<InfoButton> buttons;

    @Builder(toBuilder = true)
    private InfoModalPane(@Builder.ObtainVia(field = "currentScreen") GuiScreenMeta currentScreen,
                          @Builder.ObtainVia(field = "layer") int layer,
                          String title,
                          @Singular List<InfoElement> elements,
                          @Singular List<InfoButton> buttons) {
        super(currentScreen, layer, WIDTH, height(elements));
        this.title = title;
        this.elements = elements;
        this.buttons = buttons;
    }

    private static float height(List<InfoElement> elements) {
        float height = PADDING + TITLE_SIZE + GAP;
        for (InfoElement element : elements) {
            height += element.getLines().size() * LINE_HEIGHT + (element.getImage() == null ? 0 : IMAGE_SIZE) + GAP;
        }
        return height + BUTTON_HEIGHT + PADDING;
    }

    @Override
    public void draw(float mouseX, float mouseY, boolean drawBackground) {
        super.draw(mouseX, mouseY, drawBackground);
        float centerX = modalX + modalWidth / 2;
        float y = modalY + ScaleManager.get(PADDING);
        CustomFontRenderer.drawString(FontTypes.minecraftFive, title, centerX, y, ScaleManager.get(TITLE_SIZE),
            0xFFFFFF, PlaceType.CENTERED);
        y += ScaleManager.get(TITLE_SIZE + GAP);
        for (InfoElement element : elements) {
            for (String line : element.getLines()) {
                CustomFontRenderer.drawString(FontTypes.minecraftRus, line, centerX, y, ScaleManager.get(LINE_SIZE),
                    0xFFFFFF, PlaceType.CENTERED);
                y += ScaleManager.get(LINE_HEIGHT);
            }
            if (element.getImage() != null) {
                float imageSize = ScaleManager.get(IMAGE_SIZE);
                RenderUtils.drawRect(centerX - imageSize / 2, y, imageSize, imageSize, element.getImage());
                y += imageSize;
            }
            y += ScaleManager.get(GAP);
        }
        drawButtons(centerX, y);
    }

    /** The buttons side by side, centred; each one's action runs when it is clicked. */
    private void drawButtons(float centerX, float y) {
        float buttonWidth = ScaleManager.get(BUTTON_WIDTH);
        float buttonHeight = ScaleManager.get(BUTTON_HEIGHT);
        float gap = ScaleManager.get(GAP);
        float x = centerX - (buttons.size() * buttonWidth + (buttons.size() - 1) * gap) / 2;
        for (InfoButton button : buttons) {
            boolean hover = currentScreen.isHover(x, y, buttonWidth, buttonHeight, layer);
            CustomFontRenderer.drawString(FontTypes.minecraftFive, button.getText(), x + buttonWidth / 2,
                y + (buttonHeight - ScaleManager.get(LINE_SIZE)) / 2, ScaleManager.get(LINE_SIZE),
                button.getTextColor().getRGB(), PlaceType.CENTERED);
            if (hover && currentScreen.isClicked()) {
                button.getOnClick().accept(currentScreen);
            }
            x += buttonWidth + gap;
        }
    }
}
