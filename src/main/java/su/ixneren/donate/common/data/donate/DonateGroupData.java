package su.ixneren.donate.common.data.donate;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * A donate group on sale: the permission group id, its place in the list (weight), its price and
 * term, and how its card looks.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class DonateGroupData {

    public String id;
    public int weight;
    public DonateGroupInfo groupInfo;
    public DonateGroupDisplayData donateGroupDisplayData;
}
