/*
 * Counts down to a millisecond deadline held in value and shows what is left as
 * hours:minutes:seconds. Once the deadline has passed, reading the display moves it 24 hours
 * (86400000 ms) past the current time and shows 00:00:00 for that one call.
 */
package su.ixneren.donate.common.data.map.variables;

public class TimerVariable implements IVariable {

    public String id;
    public long value;

    public TimerVariable(){
    }

    public TimerVariable(String id, long value){
        this.id = id;
        this.value = value;
    }

    @Override
    public String getDisplayValue() {
        long remaining = value - System.currentTimeMillis();
        if (remaining <= 0){
            generateNewTimer();
            return "00:00:00";
        }

        return TimerUtils.format(remaining / 1000);
    }

    public void generateNewTimer() {
        value = System.currentTimeMillis() + 86400000L;
    }

    @Override
    public String getId() {
        return id;
    }
}
