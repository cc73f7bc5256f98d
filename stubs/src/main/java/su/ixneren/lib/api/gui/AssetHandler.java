// Replacement for the author's metalib library, written from the mod's calls: metalib's own textures.
package su.ixneren.lib.api.gui;

public final class AssetHandler {

    public static final MetaAsset RAYS = MetaAsset.of("metalib", "textures/gui/rays.png");

    private AssetHandler() {
    }
}
