// Stand-in for FML 1.7.10's FMLServerStoppingEvent (host program, not rebuilt): fired at mod server stopping.
package cpw.mods.fml.common.event;

public class FMLServerStoppingEvent extends FMLEvent {
}
