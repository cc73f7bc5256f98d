// Stand-in for Minecraft 1.7.10's Minecraft (host program, not rebuilt): the client of this process, with a
// 1920x1080 display at GUI scale 1; nothing is rendered, text drawn is kept by the font renderer.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;

public class Minecraft {

    private static Minecraft theMinecraft;

    public int displayWidth = 1920;
    public int displayHeight = 1080;
    public EntityClientPlayerMP thePlayer;
    public WorldClient theWorld;
    public GuiScreen currentScreen;
    public GameSettings gameSettings = new GameSettings();
    public FontRenderer fontRenderer = new FontRenderer();
    private final SoundHandler soundHandler = new SoundHandler();
    private final TextureManager textureManager = new TextureManager();

    public Minecraft() {
        theMinecraft = this;
    }

    /** The client of this process, or null when there is none (server mode). */
    public static Minecraft getMinecraft() {
        return theMinecraft;
    }

    /** Ends this client: {@link #getMinecraft()} is null afterwards. */
    public void shutdown() {
        if (theMinecraft == this) {
            theMinecraft = null;
        }
    }

    /** Closes the open screen and shows the given one (null shows none), sized to the display at GUI scale 1. */
    public void displayGuiScreen(GuiScreen screen) {
        if (currentScreen != null) {
            currentScreen.onGuiClosed();
        }
        currentScreen = screen;
        if (screen != null) {
            screen.setWorldAndResolution(this, displayWidth, displayHeight);
        }
    }

    public SoundHandler getSoundHandler() {
        return soundHandler;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }
}
