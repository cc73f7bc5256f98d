// Replacement for the author's metalib library, written from the mod's calls: the base of the mod's screens.
//
// Input contract:
// - The screen works in screen pixels (the host shows screens at the display size, GUI scale 1); ScaleManager maps the
//   1920x1080 design onto it.
// - A left click (mouseClicked) is latched; the next drawScreen pass takes it, and isClicked() is true for that whole
//   pass (isClicked(true) also uses it up). Opening or closing a pane uses the click up too.
// - Only one layer takes input: the open pane's layer, else the screen's `layer` (setCurrentModalPane sets `layer` to
//   the pane's layer, 0 when closed). isHover(..., layer) is true only for boxes on that layer, so the parts of the
//   screen under an open pane do not answer.
// - Esc and exitGui() go back to previousGui, or close the screen when there is none.
package su.ixneren.lib.api.gui;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.components.Tabs;
import su.ixneren.lib.api.gui.components.modal.IModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.data.FormatUtils;
import su.ixneren.lib.handlers.injection.BalanceHandler;

public class GuiScreenMeta extends GuiScreen {

    public String guiName;
    /** The layer that takes input while no pane is open. */
    public int layer;
    /** The mouse in screen pixels, as of the current draw pass (or the last click). */
    public float mouseX;
    public float mouseY;
    public GuiScreen previousGui;
    public List<Tabs> tabs = Arrays.asList(Tabs.values());
    public Tabs selectedTab = Tabs.BANK;

    private IModalPane currentModalPane;
    private boolean clickPending;
    private boolean clicked;

    public GuiScreenMeta(String guiName) {
        this.guiName = guiName;
    }

    /** Sizes the design scale to the screen before the screen lays itself out. */
    @Override
    public void setWorldAndResolution(Minecraft minecraft, int width, int height) {
        ScaleManager.update(width, height);
        super.setWorldAndResolution(minecraft, width, height);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        ScaleManager.update(width, height);
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        clicked = clickPending;
        clickPending = false;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void mouseClicked(int x, int y, int button) {
        super.mouseClicked(x, y, button);
        mouseX = x;
        mouseY = y;
        if (button == 0) {
            clickPending = true;
        }
    }

    @Override
    protected void keyTyped(char character, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            exitGui();
            return;
        }
        super.keyTyped(character, keyCode);
    }

    public void exitGui() {
        Minecraft.getMinecraft().displayGuiScreen(previousGui);
    }

    public void setPreviousGui(GuiScreen previousGui) {
        this.previousGui = previousGui;
    }

    /** There is no crosshair here. */
    public void setHideCrosshair(boolean hideCrosshair) {
    }

    public IModalPane getCurrentModalPane() {
        return currentModalPane;
    }

    /** Opens the pane (null closes the open one); the click that did it is used up. */
    public void setCurrentModalPane(IModalPane pane) {
        currentModalPane = pane;
        layer = pane == null ? 0 : pane.getLayer();
        clicked = false;
    }

    /** The layer that takes input now. */
    public int getCurrentLayer() {
        return currentModalPane == null ? layer : currentModalPane.getLayer();
    }

    /** Whether the mouse is over the box and the box's layer takes input now. */
    public boolean isHover(float x, float y, float width, float height, int layer) {
        return RenderUtils.isHover(x, y, width, height, mouseX, mouseY, layer, getCurrentLayer());
    }

    public boolean isClicked() {
        return isClicked(false);
    }

    /** Whether this draw pass has a click; consume uses it up so later parts of the pass do not see it. */
    public boolean isClicked(boolean consume) {
        boolean result = clicked;
        if (consume) {
            clicked = false;
        }
        return result;
    }

    /** The header: the client player's balance in each currency, right-aligned at the top right. */
    public void drawHeader(float x, float y, boolean withBackground) {
        String player = Minecraft.getMinecraft().thePlayer.getCommandSenderName();
        float size = ScaleManager.get(28);
        float right = width - ScaleManager.get(40) + x;
        for (Currency currency : CurrencyHandler.getCurrencies()) {
            String text = "§" + currency.getCurrencyDisplayColor()
                + FormatUtils.beautifyValue((int) BalanceHandler.getBalance(player, currency))
                + " §f" + currency.getCurrencyName();
            CustomFontRenderer.drawString(FontTypes.minecraftFive, text, right, y + ScaleManager.get(30), size,
                0xFFFFFF, PlaceType.LEFT);
            right -= CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, text, size) + ScaleManager.get(40);
        }
    }

    /** Items have no picture here. */
    public void drawGuiItem(ItemStack stack, float x, float y, float scale) {
    }
}
