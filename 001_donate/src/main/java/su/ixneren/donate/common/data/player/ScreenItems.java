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

/**
 * Collects the stacks of a container's non-empty slots, leaving out the player's own inventory. It
 * keys them by slot index and feeds them one at a time to GuiItemIconDumper. The latest instance
 * is kept in a static field for finish().
 */
public class ScreenItems {
    private HashMap<Integer, ItemStack> stacks;
    private Minecraft mc = Minecraft.func_71410_x();
    private int size;
    public static ScreenItems instance;

    public ScreenItems(Container container, int size) {
        stacks = new HashMap<>();
        container.field_75151_b.forEach(e -> {
            Slot slot = (Slot) e;

            if(!slot.func_75216_d()) {
                return;
            }

            if(slot.field_75224_c instanceof InventoryPlayer) {
                return;
            }

            // Slots from different inventories can share an index. A later one replaces the
            // earlier stack.
            stacks.put(slot.getSlotIndex(), slot.func_75211_c());
        });

        this.size = size;
        instance = this;
    }

    public void open() {
        // Throws if no stack was collected. HashMap order is not slot order.
        Map.Entry<Integer, ItemStack> st = stacks.entrySet().iterator().next();
        mc.func_147108_a(new GuiItemIconDumper(st.getValue(),  size, st.getKey()));
    }

    public static void finish(String data, int slot, ItemStack stack) {
        if(instance == null) {
            return;
        }
        // The entry is removed before the check. The check compares by identity, not by item
        // equality.
        ItemStack st = instance.stacks.remove(slot);
        if(st != stack) {
            return;
        }

        instance.send(slot, data);

        // After the last slot, the screen is closed and a final packet with slot 0 and empty data
        // is sent.
        if(instance.stacks.isEmpty()) {
            instance.mc.func_147108_a(null);
            instance.send(0, "");
        } else {
            Map.Entry<Integer, ItemStack> s = instance.stacks.entrySet().iterator().next();
            instance.mc.func_147108_a(new GuiItemIconDumper(s.getValue(),  instance.size, s.getKey()));
        }
    }

    private void send(int slot, String data) {
        new PacketSendImage(data, slot).sendToServer();
    }
}
