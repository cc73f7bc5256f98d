// Stand-in for FML 1.7.10's FMLEvent (host program, not rebuilt): the base of the mod lifecycle events.
package cpw.mods.fml.common.event;

public class FMLEvent {
}
