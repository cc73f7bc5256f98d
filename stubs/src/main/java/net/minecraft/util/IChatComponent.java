// Stand-in for Minecraft 1.7.10's IChatComponent (host program, not rebuilt): only the members this mod calls, and
// what the stand-in's chat log reads (siblings, a link's click event).
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public interface IChatComponent {

    /** This component's text followed by its siblings' texts, without styles. */
    String getUnformattedText();

    IChatComponent appendSibling(IChatComponent component);

    List<IChatComponent> getSiblings();

    ChatStyle getChatStyle();

    /** The JSON form of a chat message, as /tellraw takes it: text, extra and clickEvent are read. */
    class Serializer {

        public static IChatComponent func_150699_a(String json) {
            return read(JsonParser.parseString(json));
        }

        /** A string is a text; an array is its first element with the rest appended; an object has "text". */
        private static IChatComponent read(JsonElement json) {
            if (json.isJsonPrimitive()) {
                return new ChatComponentText(json.getAsString());
            }
            if (json.isJsonArray()) {
                IChatComponent component = read(json.getAsJsonArray().get(0));
                for (int i = 1; i < json.getAsJsonArray().size(); i++) {
                    component.appendSibling(read(json.getAsJsonArray().get(i)));
                }
                return component;
            }
            JsonObject object = json.getAsJsonObject();
            IChatComponent component = new ChatComponentText(object.has("text") ? object.get("text").getAsString() : "");
            if (object.has("extra")) {
                object.getAsJsonArray("extra").forEach(extra -> component.appendSibling(read(extra)));
            }
            if (object.has("clickEvent")) {
                JsonObject click = object.getAsJsonObject("clickEvent");
                component.getChatStyle().setChatClickEvent(new ClickEvent(click.get("action").getAsString(), click.get("value").getAsString()));
            }
            return component;
        }
    }
}
