// Replacement for the author's metalib library, written from the mod's calls: the event in which listeners add their
// entries of the in-game text on the left of the screen. There is no in-game frame here; the launcher's screen line
// posts it on the Forge bus when no screen is open and prints what the entries draw.
package su.ixneren.lib.api.hud;

import cpw.mods.fml.common.eventhandler.Event;

import java.util.ArrayList;
import java.util.List;

public class EventGenerateInGameText extends Event {

    private final List<AbstractLeftRender> renders = new ArrayList<>();

    public void addRender(AbstractLeftRender render) {
        renders.add(render);
    }

    /** The entries added, top to bottom. */
    public List<AbstractLeftRender> getRenders() {
        return renders;
    }
}
