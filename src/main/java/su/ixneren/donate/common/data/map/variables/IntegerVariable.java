/*
 * Holds a fixed integer under an id and shows it as decimal text; the no-argument constructor
 * leaves id null and value 0.
 */
package su.ixneren.donate.common.data.map.variables;

public class IntegerVariable implements IVariable {
    public String id;
    public int value;

    public IntegerVariable() {
    }

    public IntegerVariable(String id, int value) {
        this.id = id;
        this.value = value;
    }

    public String getDisplayValue() {
        return String.valueOf(value);
    }

    public String getId() {
        return id;
    }
}
