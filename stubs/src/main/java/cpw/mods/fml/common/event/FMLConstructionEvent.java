// Stand-in for FML 1.7.10's FMLConstructionEvent (host program, not rebuilt): fired at mod construction.
package cpw.mods.fml.common.event;

public class FMLConstructionEvent extends FMLEvent {
}
