package su.ixneren.donate.proxy;

/**
 * The dedicated server's proxy (Reference.COMMON_PROXY_LOCATION): it adds nothing to CommonProxy,
 * whose server-only start-up runs on both kinds of server.
 */
public class ServerProxy extends CommonProxy {
}
