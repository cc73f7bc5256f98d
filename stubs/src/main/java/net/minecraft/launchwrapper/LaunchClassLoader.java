// Stand-in for launchwrapper's LaunchClassLoader (host library, not rebuilt): no class is transformed here, so a
// transformer exclusion changes nothing.
package net.minecraft.launchwrapper;

public class LaunchClassLoader {

    public void addTransformerExclusion(String prefix) {
    }
}
