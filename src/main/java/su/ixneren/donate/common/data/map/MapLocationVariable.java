package su.ixneren.donate.common.data.map;

/**
 * One variable of a location's state (MapLocationState.variableList); no member of it is read yet.
 */
public class MapLocationVariable {
}
