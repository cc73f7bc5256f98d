package su.ixneren.donate;

public class Reference {

    public static final String MOD_ID = "metadonate";
    public static final String NAME = "MetaDonate";
    public static final String VERSION = "1.0.0";
    public static final String DEPENDENCIES = "required-after:metalib";

    public static final String MOD_GROUP = "su.ixneren.donate";
    /**
     * Prefix for resource locations in this mod's domain, "metadonate:".
     */
    public static final String RESOURCE_PREFIX = MOD_ID.toLowerCase() + ":";

    public static final String CLIENT_PROXY_LOCATION = "su.ixneren.donate.proxy.ClientProxy";
    public static final String COMMON_PROXY_LOCATION = "su.ixneren.donate.proxy.ServerProxy";

}
