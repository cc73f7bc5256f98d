// Replacement for the author's metalib library, written from the mod's calls: the event in which listeners add their
// entries of the in-game text on the left of the screen. There is no in-game frame here, so nothing posts it.
package su.ixneren.lib.api.hud;

import cpw.mods.fml.common.eventhandler.Event;

public class EventGenerateInGameText extends Event {

    public void addRender(AbstractLeftRender render) {
    }
}
