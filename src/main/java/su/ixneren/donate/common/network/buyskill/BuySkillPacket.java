package su.ixneren.donate.common.network.buyskill;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

@ToString
@EqualsAndHashCode
@AllArgsConstructor
@Getter
@ElegantPacket
public final class BuySkillPacket implements ClientToServerPacket {
    private final String skillId;
    private final int step;
    private final String currencyId;
    private final int clientSum;

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        Invoke.server(() -> {
        });
    }

}
