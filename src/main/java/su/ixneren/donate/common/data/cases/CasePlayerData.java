package su.ixneren.donate.common.data.cases;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * How many cases of one id a player holds and how far the guarantee has advanced.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CasePlayerData {

    public String caseId;
    public int guaranteeProgress;
    public int amount;

    public void addCases(int amount) {
        this.amount += amount;
    }
}
