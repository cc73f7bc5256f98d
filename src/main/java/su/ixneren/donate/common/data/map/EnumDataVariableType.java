/*
 * Lists the two data variable kinds: a plain string and a timer.
 */
package su.ixneren.donate.common.data.map;

public enum EnumDataVariableType {
    STRING,
    TIMER,

}
