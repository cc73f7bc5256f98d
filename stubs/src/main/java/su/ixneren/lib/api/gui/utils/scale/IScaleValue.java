// Replacement for the author's metalib library, written from the mod's calls: a design-size length.
package su.ixneren.lib.api.gui.utils.scale;

public interface IScaleValue {

    /** The length in screen pixels at the current screen size. */
    float get();
}
