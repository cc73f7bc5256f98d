package su.ixneren.donate.common.network;

/**
 * The type CommonProxy.getClient() returns; no proxy creates one, so it is always null.
 */
public class WebSocketClient {
}
