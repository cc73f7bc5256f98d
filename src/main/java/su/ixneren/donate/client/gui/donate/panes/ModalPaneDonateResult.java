/*
 * Shows the result of a group purchase as a modal: a bordered window with a centred title naming
 * the privilege, a translucent frame tinted by the success flag, a tick icon only on success, a
 * status word, the wrapped message and a continue button. draw first lets the parent pane draw,
 * then calls drawBoxBackground, which in turn calls drawBoxBorder. The inner area's corner and
 * size that they return anchor every later element. Vertical layout runs through a single currentY
 * cursor that each element advances, and the button click is checked inside draw, so input is
 * handled once per drawn frame.
 */
package su.ixneren.donate.client.gui.donate.panes;

import java.awt.Color;

import su.ixneren.donate.common.data.donate.DonateGroupData;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.components.modal.MetaModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.utils.data.MetaPair;

public class ModalPaneDonateResult extends MetaModalPane {

    /**
     * Chooses the frame tint, the status word and its colour, and whether the tick icon is drawn.
     */
    private final boolean success;
    private final DonateGroupData donateGroupData;
    /**
     * Free-form message shown wrapped inside the frame, below the status word.
     */
    private final String text;

    public ModalPaneDonateResult(GuiScreenMeta currentScreen, boolean success, DonateGroupData donateGroupData, String text) {
        // The modal is sized 880 by 687 including its borders; the 20 is handed to the parent
        // constructor unchanged.
        super(currentScreen, 20, 880f, 687f);
        this.success = success;
        this.donateGroupData = donateGroupData;
        this.text = text;
    }

    @Override
    public void draw(float mouseX, float mouseY, boolean drawBackground) {
        super.draw(mouseX, mouseY, drawBackground);

        // The window is centred on screen: left edge = (screen width − modalWidth) / 2, so a
        // 1920-wide screen with an 880-wide modal starts at 520.
        float renderPosX = (ScaleManager.screenWidth - modalWidth) / 2f;
        float renderPosY = (ScaleManager.screenHeight - modalHeight) / 2f;
        MetaPair<MetaPair<Float, Float>, MetaPair<Float, Float>> renderPositions = drawBoxBackground(renderPosX, renderPosY, modalWidth, modalHeight);

        // Получаем позиции и размеры заднего фона
        renderPosX = renderPositions.getFirst().getFirst();
        renderPosY = renderPositions.getFirst().getSecond();
        // From here on, renderPosX and renderPosY point at the inner black area rather than the
        // outer border, so all centring below uses the inner width.
        float centralBackgroundWidth = renderPositions.getSecond().getFirst();
        float centralBackgroundHeight = renderPositions.getSecond().getSecond();

        // Начинаем рендерить с отступом сверху
        float currentY = renderPosY + ScaleManager.get(55);

        // Первый текст - заголовок
        String purchasedGroupTitle = "ПОКУПКА ГРУППЫ " + donateGroupData.getDonateGroupDisplayData().getPrivilegeName();
        // Title x = inner left + (inner width − text width) / 2; with an inner width of 810 and a
        // title 300 wide, the text starts 255 in.
        float purchasedGroupTitleSize = ScaleManager.get(32);
        CustomFontRenderer.drawString(
                FontTypes.minecraftFive,
                purchasedGroupTitle,
                renderPosX + (centralBackgroundWidth - CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, purchasedGroupTitle, purchasedGroupTitleSize)) / 2f,
                currentY,
                purchasedGroupTitleSize
        );


        // Отступ после текста заголовка
        currentY += CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, purchasedGroupTitle, purchasedGroupTitleSize) + ScaleManager.get(30);

        // Рамка
        float backgroundFrameWidth = ScaleManager.get(740);
        float backgroundFrameHeight = ScaleManager.get(340);
        // The frame is drawn at 0.1 opacity, so it only tints the black inner fill; its colour
        // follows success.
        Color backgroundFrameColor = success ? Color.decode("#55FF55") : Color.decode("#FF0000");
        RenderUtils.drawColoredRectWidthHeight(
                renderPosX + (centralBackgroundWidth - backgroundFrameWidth) / 2f,
                currentY,
                backgroundFrameWidth,
                backgroundFrameHeight,
                backgroundFrameColor,
                0.1f
        );

        // Отступ после фона рамки
        currentY += ScaleManager.get(40);

        // Изображение галочки (только при успехе)
        float iconSize = ScaleManager.get(128); // Размер изображения
        // On failure the icon and its height are skipped, so the status word sits 40 scaled units
        // below the frame top instead of below the icon.
        if (success) {
            RenderUtils.drawRect(
                    renderPosX + (centralBackgroundWidth - iconSize) / 2f,
                    currentY,
                    iconSize,
                    iconSize,
                    MetaAsset.of("metadonate", "textures/icons/tick.png")
            );
            currentY += iconSize; // Отступ после изображения
        }

        String statusText;

        if (success) statusText = "УСПЕШНО";
        else statusText = "НЕУДАЧА";

        // Текст статуса под изображением
        float statusTextSize = ScaleManager.get(42);
        CustomFontRenderer.drawString(
                FontTypes.minecraftFive,
                statusText,
                renderPosX + (centralBackgroundWidth - CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, statusText, statusTextSize)) / 2f,
                currentY,
                statusTextSize,
                success ? Color.decode("#55FF55").getRGB() : Color.decode("#FF5555").getRGB(),
                PlaceType.DEFAULT
        );

        // Вычисляем currentY
        currentY += CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, statusText, statusTextSize);

        // Текст по центру рамки (под статусом)
        float maxWidth = ScaleManager.get(670); // Максимальная ширина текста
        // The x passed below is the inner area's centre rather than a left edge, because the
        // centred wrapper lays each line out around that point.
        float textSize = ScaleManager.get(18);
        // The message wraps at maxWidth and is centred on the inner area.
        CustomFontRenderer.drawStringWithMaxWidthCentered(
                text,
                (renderPosX + (centralBackgroundWidth / 2)), // Центрируем по X
                currentY + 50f,
                FontTypes.minecraftRus,
                Color.decode("#ffffff").getRGB(),
                true,
                false,
                maxWidth,
                textSize
        );

        // Кнопка
        renderPosY = renderPositions.getFirst().getSecond() + centralBackgroundHeight - ScaleManager.get(120);
        // The button's y was just set from the inner area's bottom (inner top + inner height − 120
        // scaled) rather than from currentY, so the button keeps its place whatever the message
        // length.
        float buttonWidth = ScaleManager.get(340);
        float buttonHeight = ScaleManager.get(96);
        float buttonPosX = renderPosX + (centralBackgroundWidth - buttonWidth) / 2f;
        // Drawing is delegated to ModalPaneDonateInfo's static helper, with two gradient colours
        // and this pane's layer.
        ModalPaneDonateInfo.drawGradientButton(
                currentScreen,
                buttonPosX,
                renderPosY,
                buttonWidth,
                buttonHeight,
                Color.decode("#C5EC41"),
                Color.decode("#00AA00"),
                layer,
                true
        );

        // Текст кнопки
        String descriptionText = "ПРОДОЛЖИТЬ";
        float descriptionTextSize = ScaleManager.get(32); // Из ScaleManager
        float buttonDescriptionPosX = buttonPosX + (buttonWidth - CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, descriptionText, descriptionTextSize)) / 2f;
        // The label is centred on both axes: y = button top + (button height − text height) / 2,
        // so a 96-high button with 32-high text puts the text 32 down.
        float buttonDescriptionPosY = renderPosY + (buttonHeight - CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, descriptionText, descriptionTextSize)) / 2f;
        CustomFontRenderer.drawShadowText(
                FontTypes.minecraftFive,
                descriptionText,
                buttonDescriptionPosX,
                buttonDescriptionPosY,
                descriptionTextSize,
                0xFFFFFF,
                0x000000, // Цвет тени
                0.0f,
                ScaleManager.get(4),
                PlaceType.DEFAULT
        );

        // Hover is tested with the same rectangle and layer as the drawn button, and the pane
        // closes on the frame where hover and click coincide.
        if (currentScreen.isHover(buttonPosX, renderPosY, buttonWidth, buttonHeight, layer) && currentScreen.isClicked()) {
            close();
        }
    }


    /**
     * Draws the outer frame through drawBoxBorder, fills the inner area black, and returns its
     * top-left corner paired with its size. Each side loses one black and one gray border, so an
     * 880 by 687 window with 5 and 30 borders leaves 810 by 617 inside.
     */
    protected MetaPair<MetaPair<Float, Float>, MetaPair<Float, Float>> drawBoxBackground(float renderPosX, float renderPosY, float windowWidth, float windowHeight) {
        // Параметры рамок (с использованием масштабируемых значений)
        float blackBorderSize = ScaleManager.get(5); // Размер черной рамки
        float grayBorderSize = ScaleManager.get(30); // Размер серой рамки

        // Отрисовка окна с рамками через метод drawBoxBorder
        MetaPair<Float, Float> renderPositions = drawBoxBorder(renderPosX, renderPosY, windowWidth, windowHeight, blackBorderSize, grayBorderSize);
        // The corner returned by drawBoxBorder is already shifted past both borders, so the fill
        // starts just inside the gray band.
        renderPosX = renderPositions.getFirst();
        renderPosY = renderPositions.getSecond();

        // Размеры центральной (внутренней) области
        float centralBackgroundWidth = windowWidth - (blackBorderSize + grayBorderSize) * 2;
        float centralBackgroundHeight = windowHeight - (blackBorderSize + grayBorderSize) * 2;

        // Отрисовка центральной области
        RenderUtils.drawColoredRectWidthHeight(renderPosX, renderPosY, centralBackgroundWidth, centralBackgroundHeight, Color.BLACK, 1f);

        return new MetaPair<>(new MetaPair<>(renderPosX, renderPosY), new MetaPair<>(centralBackgroundWidth, centralBackgroundHeight));
    }

    /**
     * Draws nested outlines from the outside in and returns the inner corner, offset by
     * blackBorderSize + grayBorderSize from the given position. The gray band sits inside the
     * black one, so its rectangle is shrunk by twice the black size, and the shading passes reuse
     * that same rectangle.
     */
    protected MetaPair<Float, Float> drawBoxBorder(float renderPosX, float renderPosY, float windowWidth, float windowHeight, float blackBorderSize, float grayBorderSize) {
        // Черная рамка (внешняя)
        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                windowWidth,
                windowHeight,
                Color.BLACK,
                1f,
                blackBorderSize
        );

        // Серая рамка
        renderPosX += blackBorderSize;
        renderPosY += blackBorderSize;
        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                windowWidth - blackBorderSize * 2,
                windowHeight - blackBorderSize * 2,
                Color.decode("#AAAAAA"),
                1.0f,
                grayBorderSize
        );

        // Thickness of the shading strokes drawn over the gray band.
        float shadowForGrayBorder = ScaleManager.get(10);

        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                windowWidth - blackBorderSize * 2,
                windowHeight - blackBorderSize * 2,
                Color.BLACK,
                0.3f,
                shadowForGrayBorder,
                false,
                true,
                false,
                true
        );

        // The opaque white pass uses the flag pattern opposite to the translucent black passes, so
        // light and dark strokes are applied under complementary flag settings.
        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                windowWidth - blackBorderSize * 2,
                windowHeight - blackBorderSize * 2,
                Color.WHITE,
                1f,
                shadowForGrayBorder,
                true,
                false,
                true,
                false
        );

        RenderUtils.drawEmptyRectangle(
                renderPosX,
                renderPosY,
                windowWidth - blackBorderSize * 2,
                windowHeight - blackBorderSize * 2,
                Color.BLACK,
                0.3f,
                shadowForGrayBorder,
                false,
                true,
                false,
                true
        );

        // Advance past the gray band so the caller receives the corner of the area left free
        // inside both borders.
        renderPosX += grayBorderSize;
        renderPosY += grayBorderSize;

        return new MetaPair<>(renderPosX, renderPosY);
    }
}
