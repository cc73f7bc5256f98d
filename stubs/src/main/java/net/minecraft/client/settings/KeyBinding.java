// Stand-in for Minecraft 1.7.10's KeyBinding (host program, not rebuilt): a key and the presses not yet consumed.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {

    private static final List<KeyBinding> keybindArray = new ArrayList<>();

    private final String keyDescription;
    private final int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        keybindArray.add(this);
    }

    /** Counts one press of every binding on this key. */
    public static void onTick(int keyCode) {
        for (KeyBinding binding : keybindArray) {
            if (binding.keyCode == keyCode) {
                binding.pressTime++;
            }
        }
    }

    public static void unPressAllKeys() {
        for (KeyBinding binding : keybindArray) {
            binding.pressTime = 0;
        }
    }

    /** True once per press not yet consumed. */
    public boolean isPressed() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getKeyDescription() {
        return keyDescription;
    }
}
