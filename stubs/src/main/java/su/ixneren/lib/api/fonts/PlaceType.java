// Replacement for the author's metalib library, written from the mod's calls: where text stands relative to its x.
package su.ixneren.lib.api.fonts;

public enum PlaceType {
    /** Text starts at x. */
    DEFAULT,
    /** Text is centred on x. */
    CENTERED,
    /** Text ends at x (stands to its left). */
    LEFT
}
