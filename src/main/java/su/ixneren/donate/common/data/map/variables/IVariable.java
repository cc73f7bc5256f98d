/*
 * A named value that reports its current text for display.
 */
package su.ixneren.donate.common.data.map.variables;

public interface IVariable {
    String getDisplayValue();
    String getId();
}
