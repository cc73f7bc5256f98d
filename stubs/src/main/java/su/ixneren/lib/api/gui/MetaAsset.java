// Replacement for the author's metalib library, written from the mod's calls: a texture by its resource location.
package su.ixneren.lib.api.gui;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.minecraft.util.ResourceLocation;

@Getter
@AllArgsConstructor
public class MetaAsset {

    private final ResourceLocation location;

    public static MetaAsset of(String domain, String path) {
        return new MetaAsset(new ResourceLocation(domain, path));
    }

    /** "domain:path". */
    public static MetaAsset of(String location) {
        return new MetaAsset(new ResourceLocation(location));
    }
}
