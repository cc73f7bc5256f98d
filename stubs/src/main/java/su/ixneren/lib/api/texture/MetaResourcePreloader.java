// Replacement for the author's metalib library, written from the mod's calls: texture folders to load ahead. There
// are no textures here, so nothing is loaded.
package su.ixneren.lib.api.texture;

import net.minecraft.util.ResourceLocation;

public final class MetaResourcePreloader {

    private MetaResourcePreloader() {
    }

    public static void addDirectory(ResourceLocation directory) {
    }
}
