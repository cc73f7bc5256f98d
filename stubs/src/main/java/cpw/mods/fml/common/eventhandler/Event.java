// Stand-in for FML 1.7.10's Event (host program, not rebuilt): the base of all bus events.
package cpw.mods.fml.common.eventhandler;

public class Event {
}
