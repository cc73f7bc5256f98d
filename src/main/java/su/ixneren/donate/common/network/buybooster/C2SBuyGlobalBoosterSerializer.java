/*
 * Writes and reads the packet through a chain of delegating methods: each public entry calls a
 * Generic method, which calls a Concretic one that does the field work. The string helpers come
 * from ISerializer, since this class does not declare them.
 */
package su.ixneren.donate.common.network.buybooster;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

/**
 * Serializer for C2SBuyGlobalBooster. Its wire form is the booster id.
 */
@SerializerMark(packetClass = C2SBuyGlobalBooster.class)
public class C2SBuyGlobalBoosterSerializer implements ISerializer<C2SBuyGlobalBooster> {

    @Override
    public void serialize(C2SBuyGlobalBooster value, ByteBuf acc) {
        serialize_C2SBuyGlobalBooster_Generic(value, acc);
    }

    @Override
    public C2SBuyGlobalBooster unserialize(ByteBuf buf) {
        return unserialize_C2SBuyGlobalBooster_Generic(buf);
    }

    void serialize_C2SBuyGlobalBooster_Generic(C2SBuyGlobalBooster value, ByteBuf acc) {
        serialize_C2SBuyGlobalBooster_Concretic(value, acc);
    }

    C2SBuyGlobalBooster unserialize_C2SBuyGlobalBooster_Generic(ByteBuf buf) {
        return unserialize_C2SBuyGlobalBooster_Concretic(buf);
    }

    void serialize_C2SBuyGlobalBooster_Concretic(C2SBuyGlobalBooster value, ByteBuf acc) {
        serialize_String_Generic(value.getBoosterId(), acc);
    }

    C2SBuyGlobalBooster unserialize_C2SBuyGlobalBooster_Concretic(ByteBuf buf) {
        // Reads back the one string the Concretic writer put down and rebuilds the packet through
        // its all-args constructor.
        C2SBuyGlobalBooster value = new C2SBuyGlobalBooster(unserialize_String_Generic(buf));
        return value;
    }
}
