/*
 * Gathers the stacks in a container's slots that do not belong to the player inventory, then shows
 * one GuiItemIconDumper screen per stack in turn. Each finish call, keyed by slot index, sends
 * that slot's data to the server and opens the next screen; after the last one it closes the
 * screen and sends index 0 with an empty string. finish acts only on the most recently built
 * instance, kept in the static field, and open has to be called after construction to start the
 * sequence.
 */
package su.ixneren.donate.common.data.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import su.ixneren.donate.client.gui.GuiItemIconDumper;
import su.ixneren.donate.common.network.cases.setting.PacketSendImage;

public class ScreenItems {

    public static ScreenItems instance;

    private HashMap<Integer, ItemStack> stacks;
    private Minecraft mc = Minecraft.getMinecraft();
    private int size;

    public ScreenItems(Container container, int size) {
        stacks = new HashMap<>();
        container.inventorySlots.forEach(e -> {
            Slot slot = (Slot) e;
            if (!slot.getHasStack()) return;
            if (slot.inventory instanceof InventoryPlayer) return;
            stacks.put(slot.getSlotIndex(),slot.getStack());
        });
        this.size = size;
        instance = this;
    }

    public void open(){
        // With no stacks collected, next throws NoSuchElementException.
        Map.Entry<Integer, ItemStack> st = stacks.entrySet().iterator().next();
        mc.displayGuiScreen(new GuiItemIconDumper(st.getValue(),size, st.getKey()));
    }

    public static void finish(String data, int index, ItemStack stack){
        if(instance == null) return;

        ItemStack st = instance.stacks.remove(index);
        // Stacks are compared by identity; when a different object arrives, the call ends after
        // the entry has already been removed, so nothing is sent for that index.
        if(st != stack) return;

        instance.send(index, data);
        if(instance.stacks.isEmpty()){
            instance.mc.displayGuiScreen(null);
            instance.send(0, "");
        }else{
            Map.Entry<Integer, ItemStack> s = instance.stacks.entrySet().iterator().next();
            instance.mc.displayGuiScreen(new GuiItemIconDumper(s.getValue(), instance.size, s.getKey()));
        }
    }

    private void send(int index, String data){
        new PacketSendImage(data, index).sendToServer();
    }
}
