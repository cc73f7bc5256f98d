// Stand-in for Minecraft 1.7.10's Item (host program, not rebuilt): the registry of the vanilla items this project
// names, with their vanilla ids, names and stack limits.
package net.minecraft.item;

import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.StatCollector;

public class Item {

    public static final RegistryNamespaced itemRegistry = new RegistryNamespaced();

    static {
        registerItems();
    }

    private String unlocalizedName;
    protected int maxStackSize = 64;

    /**
     * Vanilla registers every item, and every block as an ItemBlock; here only these ten plain
     * Items exist, and the three blocks among them are plain Items too.
     */
    private static void registerItems() {
        register(1, "stone", "tile.stone", 64);
        register(3, "dirt", "tile.dirt", 64);
        register(41, "gold_block", "tile.blockGold", 64);
        register(260, "apple", "item.apple", 64);
        register(264, "diamond", "item.diamond", 64);
        register(266, "gold_ingot", "item.ingotGold", 64);
        register(276, "diamond_sword", "item.swordDiamond", 1);
        register(322, "golden_apple", "item.appleGold", 64);
        register(388, "emerald", "item.emerald", 64);
        register(399, "nether_star", "item.netherStar", 64);
    }

    private static void register(int id, String name, String unlocalizedName, int maxStackSize) {
        itemRegistry.addObject(id, name, new Item().setUnlocalizedName(unlocalizedName).setMaxStackSize(maxStackSize));
    }

    public static int getIdFromItem(Item item) {
        return item == null ? 0 : itemRegistry.getIDForObject(item);
    }

    public static Item getItemById(int id) {
        return (Item) itemRegistry.getObjectById(id);
    }

    public Item setUnlocalizedName(String unlocalizedName) {
        this.unlocalizedName = unlocalizedName;
        return this;
    }

    public Item setMaxStackSize(int maxStackSize) {
        this.maxStackSize = maxStackSize;
        return this;
    }

    public int getItemStackLimit() {
        return maxStackSize;
    }

    public String getItemStackDisplayName(ItemStack stack) {
        return StatCollector.translateToLocal(unlocalizedName + ".name").trim();
    }
}
