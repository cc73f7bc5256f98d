// Stand-in for Minecraft 1.7.10's ClickEvent (host program, not rebuilt): what clicking a chat link does, e.g.
// run_command with the command line.
package net.minecraft.util;

public class ClickEvent {

    private final String action;
    private final String value;

    public ClickEvent(String action, String value) {
        this.action = action;
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }
}
