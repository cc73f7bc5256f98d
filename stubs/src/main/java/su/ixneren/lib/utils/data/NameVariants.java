// Replacement for the author's metalib library, written from the mod's calls: the name forms of a rarity.
package su.ixneren.lib.utils.data;

import lombok.AllArgsConstructor;
import lombok.Getter;

import su.ixneren.lib.utils.SerializableColor;

@Getter
@AllArgsConstructor
public class NameVariants {

    private final String id;
    private final SerializableColor serializableColor;
    /** The rarity itself ("Редкая"). */
    private final String name;
    /** Form for one item ("Редкий"). */
    private final String singleName;
    /** Form for two to four items. */
    private final String doubleName;
    /** Form for five and more items. */
    private final String pluralName;
}
