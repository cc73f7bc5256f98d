// Replacement for the author's metalib library, written from the mod's calls: tells a client what it bought.
package su.ixneren.lib.handlers.currency.packets;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import su.ixneren.lib.api.notify.Notifications;
import su.ixneren.lib.handlers.network.MetaPacket;

@NoArgsConstructor
@AllArgsConstructor
public class BoughtItemPacket implements MetaPacket {

    private String name;
    /** The amount as it is shown, e.g. "1 000". */
    private String displayAmount;
    private String iconPath;
    private int firstColor;
    private int secondColor;
    private float alpha;

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, name);
        ByteBufUtils.writeUTF8String(buf, displayAmount);
        ByteBufUtils.writeUTF8String(buf, iconPath);
        buf.writeInt(firstColor);
        buf.writeInt(secondColor);
        buf.writeFloat(alpha);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        name = ByteBufUtils.readUTF8String(buf);
        displayAmount = ByteBufUtils.readUTF8String(buf);
        iconPath = ByteBufUtils.readUTF8String(buf);
        firstColor = buf.readInt();
        secondColor = buf.readInt();
        alpha = buf.readFloat();
    }

    @Override
    public void onClientReceive() {
        Notifications.show("§aПОЛУЧЕНО: §f" + displayAmount + " " + name);
    }
}
