// Replacement for the author's metalib library, written from the mod's calls: the font faces. The host has one font,
// so every face draws with it.
package su.ixneren.lib.api.fonts;

public enum FontTypes {
    minecraftFive,
    minecraftRus,
    minecraftSeven,
    pixelSmoothSoft
}
