// Stand-in for FML 1.7.10's FMLServerStartedEvent (host program, not rebuilt): fired at mod server started.
package cpw.mods.fml.common.event;

public class FMLServerStartedEvent extends FMLEvent {
}
