// Stand-in for Minecraft 1.7.10's GuiIngameMenu (host program, not rebuilt): the pause menu; only its title is drawn.
package net.minecraft.client.gui;

public class GuiIngameMenu extends GuiScreen {

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        String title = "Game menu";
        fontRendererObj.drawStringWithShadow(title, width / 2 - fontRendererObj.getStringWidth(title) / 2, 40, 0xFFFFFF);
    }
}
