// Stand-in for Minecraft 1.7.10's ChatComponentText (host program, not rebuilt): a plain chat text, with the
// components appended to it.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatComponent {

    private final String text;
    private final List<IChatComponent> siblings = new ArrayList<>();
    private final ChatStyle style = new ChatStyle();

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String getUnformattedText() {
        StringBuilder all = new StringBuilder(text);
        siblings.forEach(sibling -> all.append(sibling.getUnformattedText()));
        return all.toString();
    }

    @Override
    public IChatComponent appendSibling(IChatComponent component) {
        // Vanilla also makes this component's style the sibling's parent style, so the sibling
        // inherits it; here it does not.
        siblings.add(component);
        return this;
    }

    @Override
    public List<IChatComponent> getSiblings() {
        return siblings;
    }

    @Override
    public ChatStyle getChatStyle() {
        return style;
    }
}
