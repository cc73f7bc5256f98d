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
}
