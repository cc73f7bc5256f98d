// Stand-in for Minecraft 1.7.10's GameSettings (host program, not rebuilt): the registered key bindings.
package net.minecraft.client.settings;

public class GameSettings {

    public KeyBinding[] keyBindings = new KeyBinding[0];
}
