// Replacement for the author's metalib library, written from the mod's calls: a block of text lines and an image in
// an info pane.
package su.ixneren.lib.api.info;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Singular;

import su.ixneren.lib.api.gui.MetaAsset;

@Getter
@Builder
public class InfoElement {

    @Singular
    private final List<String> lines;
    private final MetaAsset image;
}
