// Stand-in for FML 1.7.10's FMLCommonHandler (host program, not rebuilt): the FML event bus.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.player.EntityPlayer;

public class FMLCommonHandler {

    /** Replaced by {@link Loader#reset()}, so each start of the host gets an empty bus. */
    static FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private final EventBus eventBus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public EventBus bus() {
        return eventBus;
    }

    public void firePlayerLoggedIn(EntityPlayer player) {
        eventBus.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
