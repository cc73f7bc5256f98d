package su.ixneren.donate.client.nei;

import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;

import su.ixneren.donate.Reference;

/**
 * NEI finds this class by its name and registers the case handler when it starts on the client.
 */
public class NEIMetaDonateConfig implements IConfigureNEI {

    @Override
    public void loadConfig() {
        API.registerRecipeHandler(new CaseNEIHandler());
    }

    @Override
    public String getName() {
        return Reference.NAME;
    }

    @Override
    public String getVersion() {
        return Reference.VERSION;
    }
}
