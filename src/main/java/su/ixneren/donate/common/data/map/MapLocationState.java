/*
 * Lombok-generated data holder pairing a location id with its lock flag and a set of variables.
 */
package su.ixneren.donate.common.data.map;

import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class MapLocationState {
    String locationDataId;
    boolean locked;
    Set<MapLocationVariable> variableList;
}
