// Stand-in for Minecraft 1.7.10's ChatStyle (host program, not rebuilt): only the click event of a chat link.
package net.minecraft.util;

public class ChatStyle {

    private ClickEvent chatClickEvent;

    public ClickEvent getChatClickEvent() {
        return chatClickEvent;
    }

    public ChatStyle setChatClickEvent(ClickEvent event) {
        this.chatClickEvent = event;
        return this;
    }
}
