// Stand-in for Minecraft 1.7.10's GuiScreen (host program, not rebuilt): a screen sized to the display; mouse and
// key input come from the lwjgl stand-ins as in vanilla; Esc closes it.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {

    protected static RenderItem itemRender = new RenderItem();

    public Minecraft mc;
    public int width;
    public int height;
    protected FontRenderer fontRendererObj;

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.fontRendererObj = mc.fontRenderer;
        this.width = width;
        this.height = height;
        initGui();
    }

    public void initGui() {
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
    }

    /** One mouse event: a button press goes to mouseClicked (screen coordinates). */
    public void handleMouseInput() {
        int x = Mouse.getEventX() * width / mc.displayWidth;
        int y = height - Mouse.getEventY() * height / mc.displayHeight - 1;
        if (Mouse.getEventButtonState()) {
            mouseClicked(x, y, Mouse.getEventButton());
        }
    }

    /** One key event: a key press goes to keyTyped. */
    public void handleKeyboardInput() {
        if (Keyboard.getEventKeyState()) {
            keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int button) {
    }

    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            mc.displayGuiScreen(null);
        }
    }

    public void onGuiClosed() {
    }
}
