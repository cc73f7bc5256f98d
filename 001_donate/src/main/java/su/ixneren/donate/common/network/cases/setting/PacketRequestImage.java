package su.ixneren.donate.common.network.cases.setting;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.Value;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;

import su.ixneren.donate.common.data.player.ScreenItems;

/**
 * <h1>Запрос с сервера на открытие экрана предметов текущего контейнера с заданным размером.</h1>
 */
@Value
@ElegantPacket
public class PacketRequestImage implements ServerToClientPacket {
    /**
     * Number of items the client screen is told to show; the packet passes it to ScreenItems
     * without checking it.
     */
    int size;

    @Override
    public void onReceive(Minecraft minecraft) {
        Container container = minecraft.field_71439_g.field_71070_bA;
        // If no container is open on the client, the request is dropped without reply.
        if (container == null) return;
        new ScreenItems(container, size).open();
    }
}
