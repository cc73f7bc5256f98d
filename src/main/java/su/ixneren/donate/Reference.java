/*
 * Constants that identify the mod, its dependency on metalib, its resource prefix and its proxy
 * classes, plus a flag read once, at class load, from the launch wrapper's shared blackboard map.
 */
package su.ixneren.donate;

import net.minecraft.launchwrapper.Launch;

public class Reference {

    public final static String MOD_ID = "metadonate";
    public final static String NAME = "MetaDonate";
    public final static String VERSION = "1.0.0";
    public final static String DEPENDENCIES = "required-after:metalib";
    public static final String MOD_GROUP = "su.ixneren.donate";

    /**
     * Evaluates to "metadonate:", ready to prepend to resource paths.
     */
    public static final String RESOURCE_PREFIX = MOD_ID.toLowerCase() + ":";

    public static final String CLIENT_PROXY_LOCATION = "su.ixneren.donate.proxy.ClientProxy";
    public static final String COMMON_PROXY_LOCATION = "su.ixneren.donate.proxy.ServerProxy";

    /**
     * The (boolean) cast unboxes the map value, so a missing entry throws a NullPointerException
     * while this class initialises.
     */
    public static final boolean IS_DEV = (boolean) Launch.blackboard.get("fml.deobfuscatedEnvironment");

}
