/*
 * Client-side singleton holding the case list, ordered by sort value, and the local player's
 * donate data, which CaseNEIHandler reads.
 */
package su.ixneren.donate.client.storage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.cases.CasePlayerData;
import su.ixneren.donate.common.data.player.DonatePlayerData;

public class ClientCaseDataStorage {

    private static ClientCaseDataStorage instance;

    private List<CaseData> cases = new ArrayList<>();

    private DonatePlayerData playerData;

    public void setDonatePlayerData(DonatePlayerData data){
        this.playerData = data;
    }

    public static ClientCaseDataStorage getInstance() {
        // The instance is created lazily on first use.
        if (instance == null) instance = new ClientCaseDataStorage();
        return instance;
    }

    public CasePlayerData getCasePlayerData(String caseId){
        // setDonatePlayerData must have been called first. If no entry matches, a new record with
        // zero counts is returned but not stored.
        return playerData.casePlayerData.parallelStream().filter(casePlayerData -> casePlayerData.caseId.equals(caseId)).findFirst().orElse(new CasePlayerData(caseId, 0, 0));
    }

    public void setCases(List<CaseData> cases) {
        // The given list is kept, not copied, so sorting reorders the caller's list too.
        this.cases = cases;
        this.cases.sort(Comparator.comparingInt(CaseData::getSort));
    }

    public List<CaseData> getCases(){
        return cases;
    }
}
