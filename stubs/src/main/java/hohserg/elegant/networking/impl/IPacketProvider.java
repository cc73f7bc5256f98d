// Replacement for the ElegantNetworking library, written from the mod's calls: registers one packet class on the
// channel named by its mod id.
package hohserg.elegant.networking.impl;

import hohserg.elegant.networking.api.IByteBufSerializable;

public interface IPacketProvider {

    Class<? extends IByteBufSerializable> getPacketClass();

    String modid();
}
