package su.ixneren.donate.common.data.donate;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * The term a purchase gives, in days (30 or 365), and its price in roubles.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class DonateGroupInfo {

    public int duration;
    public int cost;

    /**
     * Three months at 20% off, the price the 3-month button shows and the server takes.
     */
    public int getThreeMonthsCost() {
        return (int) (cost * 3 * 0.8);
    }
}
