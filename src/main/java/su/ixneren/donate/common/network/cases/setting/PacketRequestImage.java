/*
 * Server-to-client packet holding one int size. On arrival the client pairs its player's open
 * container with that size in a ScreenItems object and calls open on it.
 */
package su.ixneren.donate.common.network.cases.setting;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.Data;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;

import su.ixneren.donate.common.data.player.ScreenItems;

@Data
@ElegantPacket
public final class PacketRequestImage implements ServerToClientPacket {

    private final int size;

    @Override
    public void onReceive(Minecraft minecraft) {
        Container container = minecraft.thePlayer.openContainer;
        // With no open container the packet is ignored, so ScreenItems is never built without one.
        if (container == null) return;
        new ScreenItems(
            container,
            size
        ).open();
    }
}
