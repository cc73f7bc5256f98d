// Stand-in for lwjgl 2's Keyboard (device library, not rebuilt): the lwjgl key codes this project uses, and the key
// event the launcher's console fed.
package org.lwjgl.input;

public class Keyboard {

    public static final int KEY_ESCAPE = 1;
    public static final int KEY_K = 37;
    public static final int KEY_M = 50;

    private static int eventKey;
    private static char eventCharacter;
    private static boolean eventKeyState;

    /** Feeds one key event. */
    public static void feedKey(int key, char character, boolean down) {
        eventKey = key;
        eventCharacter = character;
        eventKeyState = down;
    }

    public static int getEventKey() {
        return eventKey;
    }

    public static char getEventCharacter() {
        return eventCharacter;
    }

    public static boolean getEventKeyState() {
        return eventKeyState;
    }
}
