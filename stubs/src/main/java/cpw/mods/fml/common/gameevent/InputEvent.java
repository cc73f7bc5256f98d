// Stand-in for FML 1.7.10's InputEvent (host program, not rebuilt): client input events on the FML bus.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

public class InputEvent extends Event {

    /** Posted after a key was pressed. */
    public static class KeyInputEvent extends InputEvent {
    }
}
