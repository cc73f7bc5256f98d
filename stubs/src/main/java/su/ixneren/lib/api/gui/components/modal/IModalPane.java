// Replacement for the author's metalib library, written from the mod's calls: a pane shown over a screen.
package su.ixneren.lib.api.gui.components.modal;

public interface IModalPane {

    void draw(float mouseX, float mouseY, boolean drawBackground);

    /** The layer the pane's parts answer on while it is open. */
    int getLayer();

    void close();
}
