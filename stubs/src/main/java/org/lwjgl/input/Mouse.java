// Stand-in for lwjgl 2's Mouse (device library, not rebuilt): reports what the launcher's console fed. Positions are
// display pixels from the bottom-left corner, as in lwjgl.
package org.lwjgl.input;

public class Mouse {

    private static int x;
    private static int y;
    private static int eventButton = -1;
    private static boolean eventButtonState;
    private static int dWheel;
    private static final boolean[] buttonsDown = new boolean[3];

    /** Feeds one button event at a display position (bottom-left origin). */
    public static void feedButton(int x, int y, int button, boolean down) {
        Mouse.x = x;
        Mouse.y = y;
        eventButton = button;
        eventButtonState = down;
        buttonsDown[button] = down;
    }

    /** Moves the pointer to a display position (bottom-left origin); the buttons stay as they are. */
    public static void feedMove(int x, int y) {
        Mouse.x = x;
        Mouse.y = y;
        eventButton = -1;
        eventButtonState = false;
    }

    /** Feeds one wheel event. */
    public static void feedWheel(int delta) {
        eventButton = -1;
        eventButtonState = false;
        dWheel += delta;
    }

    /** Forgets all input (no button down, no wheel, pointer at 0,0). */
    public static void destroy() {
        x = 0;
        y = 0;
        eventButton = -1;
        eventButtonState = false;
        dWheel = 0;
        java.util.Arrays.fill(buttonsDown, false);
    }

    /** The wheel movement since the last call. */
    public static int getDWheel() {
        int delta = dWheel;
        dWheel = 0;
        return delta;
    }

    public static boolean isButtonDown(int button) {
        return button >= 0 && button < buttonsDown.length && buttonsDown[button];
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    public static int getEventX() {
        return x;
    }

    public static int getEventY() {
        return y;
    }

    public static int getEventButton() {
        return eventButton;
    }

    public static boolean getEventButtonState() {
        return eventButtonState;
    }
}
