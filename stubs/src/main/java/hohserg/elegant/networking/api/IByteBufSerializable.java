// Replacement for the ElegantNetworking library, written from the mod's calls: the common type of all packets.
package hohserg.elegant.networking.api;

public interface IByteBufSerializable {
}
