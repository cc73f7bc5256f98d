package su.ixneren.donate.common.network.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

/**
 * The packet has no fields, so nothing is written and unserialize only constructs a new instance.
 */
@SerializerMark(packetClass = CaseDataRequest.class)
public class CaseDataRequestSerializer implements ISerializer<CaseDataRequest> {

    @Override
    public void serialize(CaseDataRequest value, ByteBuf acc) {
    }

    @Override
    public CaseDataRequest unserialize(ByteBuf buf) {
        return new CaseDataRequest();
    }
}
