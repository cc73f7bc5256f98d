// Replacement for the author's metalib library, written from the mod's calls: a mutable pair.
package su.ixneren.lib.utils.data;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
@AllArgsConstructor
public class MetaPair<A, B> {

    public A first;
    public B second;
}
