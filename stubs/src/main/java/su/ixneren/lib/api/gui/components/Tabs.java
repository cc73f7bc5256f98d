// Replacement for the author's metalib library, written from the mod's calls: the tabs of a metalib screen.
package su.ixneren.lib.api.gui.components;

public enum Tabs {
    BANK("bank", "БАНК", 0xC5EC41);

    public final String id;
    public final String name;
    public final int color;

    Tabs(String id, String name, int color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }
}
