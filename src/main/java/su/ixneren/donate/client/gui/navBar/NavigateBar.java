/*
 * Builds a row of navigation buttons and routes their clicks. The constructor reads the config's
 * disabled list once and adds an entry for each section not in it, in a fixed order that becomes
 * the left-to-right order. Each draw paints a translucent strip the full screen width, then lays
 * the buttons out centred with a fixed gap, highlighting the one whose command equals windowId.
 * Depending on the entry's command, a click opens a local screen, sends a C2SUseCommand packet, or
 * sends a slash command through chat.
 */
package su.ixneren.donate.client.gui.navBar;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.awt.Color;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.gui.GuiBank;
import su.ixneren.donate.client.gui.cases.GuiCaseList;
import su.ixneren.donate.client.util.GuiUtils;
import su.ixneren.donate.common.config.MetaDonateConfig;
import su.ixneren.donate.common.network.navBar.C2SUseCommand;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.utils.ButtonRenderUtils;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;
import su.ixneren.lib.api.gui.utils.scale.ScaleXY;

public class NavigateBar {
    /**
     * Enabled entries; list order is drawing order, and the list is filled only in the
     * constructor.
     */
    ObjectArrayList<NavBar> navBars = new ObjectArrayList<>();
    final ScaleXY xyBar;
    final ScaleValue hBar = ScaleValue.of(97);
    final ScaleValue padding = ScaleValue.of(7);
    /**
     * Compared with each entry's command to pick the highlighted background shade.
     */
    final String windowId;

    @Getter
    @Builder
    @Setter
    static class NavBar {
        ScaleWH scaleWH;
        /**
         * Key matched in handleNavBarAction, and compared against windowId and the current
         * screen's guiName.
         */
        String command;
        String buttonText;
    }

    public NavigateBar(int x, int y, String windowId) {
        this.xyBar = ScaleXY.of(x, y);
        this.windowId = windowId;
        // The disabled list is read only here, so an existing bar keeps the entries it was built
        // with.
        initNavBars();
    }

    private void initNavBars() {
        List<String> disabled = MetaDonateConfig.getDisabled();

        // Each check uses the same string as the entry's command; a section in the disabled list
        // is simply left out.
        if (!disabled.contains("cases")) {
            navBars.add(NavBar.builder()
                .scaleWH(ScaleWH.of(160, 57))
                .command("cases")
                .buttonText("кейсы")
                .build());
        }

        if (!disabled.contains("donate")) {
            navBars.add(NavBar.builder()
                .scaleWH(ScaleWH.of(198, 57))
                .command("donate")
                .buttonText("статусы")
                .build());
        }

        if (!disabled.contains("buybooster")) {
            navBars.add(NavBar.builder()
                .scaleWH(ScaleWH.of(198, 57))
                .command("buybooster")
                .buttonText("бустеры")
                .build());
        }

        if (!disabled.contains("buylevel")) {
            navBars.add(NavBar.builder()
                .scaleWH(ScaleWH.of(179, 57))
                .command("buylevel")
                .buttonText("навыки")
                .build());
        }

        if (!disabled.contains("bank")) {
            navBars.add(NavBar.builder()
                .scaleWH(ScaleWH.of(137, 57))
                .command("bank")
                .buttonText("банк")
                .build());
        }
    }

    public void drawNavigateBar(GuiScreenMeta guiScreenMeta) {
        renderBarBackground();
        renderNavBarButtons(guiScreenMeta);
    }

    private void renderBarBackground() {
        GL11.glPushMatrix();
        RenderUtils.drawColoredRectWidthHeight(
            xyBar.getX(),
            xyBar.getY(),
            ScaleManager.screenWidth,
            hBar.get(),
            Color.BLACK,
            0.7f
        );
        GL11.glPopMatrix();
    }

    private void renderNavBarButtons(GuiScreenMeta guiScreenMeta) {
        float totalWidth = calculateTotalWidth();
        float centerX = ScaleManager.screenWidth / 2f;
        // startX = screen centre − half the total width; a 1920-wide screen with a total of 900
        // starts at 510.
        float startX = centerX - totalWidth / 2f;

        for (NavBar navBar : navBars) {
            renderSingleButton(guiScreenMeta, navBar, startX);
            // The cursor moves by this button's width plus one gap, matching how
            // calculateTotalWidth sums them.
            startX += navBar.getScaleWH().getW() + padding.get();
        }
    }

    private float calculateTotalWidth() {
        float totalWidth = 0;
        for (NavBar navBar : navBars) {
            totalWidth += navBar.getScaleWH().getW();
        }
        // Gaps count only between buttons, n − 1 of them. With all five entries the raw widths
        // 160+198+198+179+137 = 872, plus four gaps of 7, give 900 before scaling. With no entries
        // the result is one padding below zero, but the draw loop then places nothing.
        return totalWidth + padding.get() * (navBars.size() - 1);
    }

    private void renderSingleButton(GuiScreenMeta guiScreenMeta, NavBar navBar, float startX) {
        ScaleWH buttonScale = navBar.getScaleWH();
        String buttonText = navBar.getButtonText();

        // The hover test uses the same rectangle as the button drawn below; the text takes the
        // lighter colour while hovered.
        int buttonTextColor = guiScreenMeta.isHover(startX, ScaleManager.get(130), buttonScale.getW(), buttonScale.getH(), guiScreenMeta.layer)
            ? 0xFFFFFF : 0xAAAAAA;

        // The entry matching windowId gets the lighter background shade.
        int buttonSelectedPageColor = navBar.command.equals(windowId) ? 0x353535 : 0x202020;

        // handleNavBarAction runs only when drawButton returns true, and the action itself checks
        // the click again.
        if (ButtonRenderUtils.drawButton(
            guiScreenMeta,
            startX,
            ScaleManager.get(130),
            buttonScale.getW(),
            buttonScale.getH(),
            guiScreenMeta.layer,
            new Color(buttonSelectedPageColor)
        )) {
            handleNavBarAction(navBar, guiScreenMeta);
        }

        // x is the button centre because of PlaceType.CENTERED; y sits a quarter of the button
        // height below its top.
        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            buttonText,
            startX + buttonScale.getW() / 2f,
            ScaleManager.get(130) + buttonScale.getH() / 4f,
            ScaleManager.get(17),
            buttonTextColor,
            0,
            0,
            PlaceType.CENTERED
        );
    }

    private void handleNavBarAction(NavBar navBar, GuiScreenMeta guiScreenMeta) {
        // Each branch acts only on a click and only when the current screen's guiName differs from
        // the command, so pressing the button of the screen already open does nothing. Commands
        // with no branch pass through the switch without effect.
        switch (navBar.getCommand()) {
            case "cases":
                if (guiScreenMeta.isClicked(false) && !guiScreenMeta.guiName.equals(navBar.getCommand())) {
                    GuiUtils.openMetaGui(new GuiCaseList());
                }
                break;

            case "bank":
                if (guiScreenMeta.isClicked(false) && !guiScreenMeta.guiName.equals(navBar.getCommand())) {
                    GuiUtils.openMetaGui(new GuiBank());
                }
                break;

            // buylevel and donate share one branch that asks the server, through a packet, to run
            // the command.
            case "buylevel":
            case "donate":
                if (guiScreenMeta.isClicked(false) && !guiScreenMeta.guiName.equals(navBar.getCommand())) {
                    new C2SUseCommand(navBar.getCommand()).sendToServer();
                }
                break;

            case "buybooster":
                if (guiScreenMeta.isClicked(false) && !guiScreenMeta.guiName.equals(navBar.getCommand())) {
                    // buybooster goes through the player's chat as "/buybooster" instead of the
                    // packet path.
                    guiScreenMeta.mc.thePlayer.sendChatMessage("/" + navBar.getCommand());
                }
                break;
        }
    }
}
