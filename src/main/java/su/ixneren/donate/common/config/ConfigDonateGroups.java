package su.ixneren.donate.common.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

import su.ixneren.donate.common.data.donate.DonateGroupData;
import su.ixneren.donate.common.data.donate.DonateGroupDisplayData;
import su.ixneren.donate.common.data.donate.DonateGroupInfo;
import su.ixneren.lib.handlers.config.ConfigObject;

/**
 * The donate groups on sale, read from DonateGroups.json; the file is written with these defaults
 * when it is missing. The id is the permission group the purchase grants.
 */
@Data
public class ConfigDonateGroups {

    public static ConfigObject<ConfigDonateGroups> CONFIG_DONATE_GROUPS;

    public List<DonateGroupData> groups = new ArrayList<>(Arrays.asList(
        new DonateGroupData("vip", 1, new DonateGroupInfo(30, 100), new DonateGroupDisplayData("VIP", "#55FF55", "#00AA00", "#55FF55")),
        new DonateGroupData("premium", 2, new DonateGroupInfo(30, 250), new DonateGroupDisplayData("Premium", "#55FFFF", "#00AAAA", "#55FFFF")),
        new DonateGroupData("deluxe", 3, new DonateGroupInfo(30, 500), new DonateGroupDisplayData("Deluxe", "#FFFF55", "#FFAA00", "#FFAA00")),
        new DonateGroupData("legend", 4, new DonateGroupInfo(365, 3000), new DonateGroupDisplayData("Legend", "#FF55FF", "#AA00AA", "#FF55FF"))
    ));
}
