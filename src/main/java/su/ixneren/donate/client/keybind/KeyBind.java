/*
 * Registers two client key bindings in the "OneBlock" category and, on each keyboard input event,
 * turns a press of either into a chat command sent by the local player.
 */
package su.ixneren.donate.client.keybind;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

public class KeyBind {

    public static final KeyBinding KEY_BIND_MAP = new KeyBinding("§6Открыть карту", Keyboard.KEY_M, "OneBlock");
    public static final KeyBinding KEY_BIND_CASES = new KeyBinding("§6Открыть меню кейсов", Keyboard.KEY_K, "OneBlock");

    /**
     * Constructing an instance registers both bindings with the client.
     */
    public KeyBind() {
        ClientRegistry.registerKeyBinding(KEY_BIND_MAP);
        ClientRegistry.registerKeyBinding(KEY_BIND_CASES);
    }

    @SubscribeEvent
    public void keyPressed(InputEvent.KeyInputEvent event) {
        // isPressed consumes one queued press per call, so each binding is checked separately and
        // each press sends one command.
        if (KEY_BIND_MAP.isPressed()) {
            Minecraft.getMinecraft().thePlayer.sendChatMessage("/map");
        }
        if (KEY_BIND_CASES.isPressed()) {
            Minecraft.getMinecraft().thePlayer.sendChatMessage("/cases");
        }
    }

}
