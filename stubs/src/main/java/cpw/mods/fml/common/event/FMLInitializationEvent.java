// Stand-in for FML 1.7.10's FMLInitializationEvent (host program, not rebuilt): fired at mod initialization.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent extends FMLEvent {
}
