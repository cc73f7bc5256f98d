/*
 * Server-to-client packet carrying a list of CaseData. When it arrives on the client, the list is
 * passed to the ClientCaseDataStorage singleton through setCases.
 */
package su.ixneren.donate.common.network.cases;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.util.List;

import lombok.Data;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.data.cases.CaseData;

@Data
@ElegantPacket
public final class SendCaseDataPacket implements ServerToClientPacket {

    private final List<CaseData> caseData;

    /**
     * Marked client-only because it touches Minecraft and client storage, which exist only on the
     * client side.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft context) {
        ClientCaseDataStorage.getInstance()
            .setCases(caseData);
    }

}
