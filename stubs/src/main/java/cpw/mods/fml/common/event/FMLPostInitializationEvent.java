// Stand-in for FML 1.7.10's FMLPostInitializationEvent (host program, not rebuilt): fired at mod post initialization.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent extends FMLEvent {
}
