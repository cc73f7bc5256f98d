// Stand-in for NotEnoughItems' IConfigureNEI (NEI is not available here): a mod's NEI configuration class, found by
// its name (NEI...Config) and called once NEI starts.
package codechicken.nei.api;

public interface IConfigureNEI {

    void loadConfig();

    String getName();

    String getVersion();
}
