package su.ixneren.donate.common.data.cases;

/**
 * How a case is obtained. The order is the wire order (sent as the ordinal), the name is what the
 * database stores.
 */
public enum EnumCaseObtainType {
    CURRENCY,
    ONLINE,
    VOTE
}
