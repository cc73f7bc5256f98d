// Replacement for the author's metalib library, written from the mod's calls: tells a client how a payment went.
package su.ixneren.lib.handlers.currency.packets;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import su.ixneren.lib.api.notify.Notifications;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.network.MetaPacket;

@NoArgsConstructor
@AllArgsConstructor
public class TransactionResultPacket implements MetaPacket {

    private boolean success;
    private String currencyId;
    /** How much the player lacks. */
    private int missingAmount;

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(success);
        ByteBufUtils.writeUTF8String(buf, currencyId);
        buf.writeInt(missingAmount);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        success = buf.readBoolean();
        currencyId = ByteBufUtils.readUTF8String(buf);
        missingAmount = buf.readInt();
    }

    @Override
    public void onClientReceive() {
        if (success) {
            Notifications.show("§aУСПЕШНО");
            return;
        }
        Currency currency = CurrencyHandler.getCurrencyById(currencyId);
        String name = currency == null ? currencyId : currency.getCurrencyName();
        Notifications.show("§cНЕУДАЧА: не хватает " + missingAmount + " (" + name + ")");
    }
}
