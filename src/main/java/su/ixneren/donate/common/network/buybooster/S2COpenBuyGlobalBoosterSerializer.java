/*
 * Has no list logic of its own: both directions call the package-visible list helpers of an
 * S2CActiveGlobalBoostersSerializer instance, so the two packets share one byte layout.
 */
package su.ixneren.donate.common.network.buybooster;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

/**
 * Serializer for S2COpenBuyGlobalBooster: the booster list, written as
 * S2CActiveGlobalBoostersSerializer writes it.
 */
@SerializerMark(packetClass = S2COpenBuyGlobalBooster.class)
public class S2COpenBuyGlobalBoosterSerializer implements ISerializer<S2COpenBuyGlobalBooster> {

    /**
     * Used only as a helper; its own serialize and unserialize are never called from here.
     */
    private final S2CActiveGlobalBoostersSerializer boosterSerializer = new S2CActiveGlobalBoostersSerializer();

    @Override
    public void serialize(S2COpenBuyGlobalBooster value, ByteBuf acc) {
        boosterSerializer.serialize_List_of_DonateBooster_Generic(value.getBoosters(), acc);
    }

    @Override
    public S2COpenBuyGlobalBooster unserialize(ByteBuf buf) {
        return new S2COpenBuyGlobalBooster(boosterSerializer.unserialize_List_of_DonateBooster_Generic(buf));
    }
}
