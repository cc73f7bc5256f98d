package su.ixneren.donate.common.network.cases;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.val;

import net.minecraft.client.Minecraft;

import su.ixneren.donate.client.gui.cases.GuiCaseInfo;
import su.ixneren.donate.client.gui.cases.GuiCaseList;
import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.data.cases.CaseData;

/**
 * Server tells the client to show one case by id. If the client's stored cases have no match, it
 * opens the case list instead.
 */
@Data
@AllArgsConstructor
@ElegantPacket
public final class CaseViewPacket implements ServerToClientPacket {
    private final String caseId;

    @SideOnly(Side.CLIENT)
    @Override
    public void onReceive(Minecraft minecraft) {
        // The match ignores case, and only the first matching entry is used.
        Optional<CaseData> optionalCaseData = ClientCaseDataStorage
                .getInstance()
                .getCases()
                .stream()
                .filter(c -> c.getId().equalsIgnoreCase(caseId))
                .findFirst();

        // Built in both branches: it is either the screen shown or the info screen's previous
        // screen.
        val guiCaseList = new GuiCaseList();

        if(optionalCaseData.isPresent()) {
            val caseInfo = new GuiCaseInfo(optionalCaseData.get());
            caseInfo.setPreviousGui(guiCaseList);

            Minecraft.getMinecraft().displayGuiScreen(caseInfo);
        } else Minecraft.getMinecraft().displayGuiScreen(guiCaseList);
    }
}
