// Stand-in for Minecraft 1.7.10's ResourceLocation (host program, not rebuilt): "domain:path".
package net.minecraft.util;

public class ResourceLocation {

    private final String resourceDomain;
    private final String resourcePath;

    public ResourceLocation(String domain, String path) {
        // Vanilla turns a null or empty domain into minecraft; here null throws.
        this.resourceDomain = domain.toLowerCase();
        this.resourcePath = path;
    }

    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.resourceDomain = colon < 0 ? "minecraft" : location.substring(0, colon).toLowerCase();
        this.resourcePath = colon < 0 ? location : location.substring(colon + 1);
    }

    @Override
    public String toString() {
        return resourceDomain + ":" + resourcePath;
    }
}
