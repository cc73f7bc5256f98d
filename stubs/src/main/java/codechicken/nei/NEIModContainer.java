// Stand-in for NotEnoughItems' mod container (NEI is not available here). As NEI does, once the mods are loaded on the
// client it finds the mods' configuration classes, named NEI...Config and implementing IConfigureNEI, among the classes
// found at discovery (the FML ASM data), and calls their loadConfig. Each start begins with no handler and no view.
package codechicken.nei;

import codechicken.nei.api.IConfigureNEI;
import codechicken.nei.recipe.GuiCraftingRecipe;
import codechicken.nei.recipe.GuiRecipe;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.discovery.ASMDataTable;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.client.Minecraft;

@Mod(modid = "NotEnoughItems")
public class NEIModContainer {

    private ASMDataTable asmData;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        asmData = event.getAsmData();
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        GuiCraftingRecipe.craftinghandlers.clear();
        GuiRecipe.shown = null;
        if (Minecraft.getMinecraft() == null) {
            return;
        }
        for (String className : asmData.getClassNames()) {
            String simpleName = className.substring(className.lastIndexOf('.') + 1);
            if (!simpleName.startsWith("NEI") || !simpleName.endsWith("Config")) {
                continue;
            }
            try {
                Class<?> type = Class.forName(className, true, NEIModContainer.class.getClassLoader());
                if (IConfigureNEI.class.isAssignableFrom(type)) {
                    IConfigureNEI config = (IConfigureNEI) type.getDeclaredConstructor().newInstance();
                    config.loadConfig();
                    System.out.println("NEI: loaded " + config.getName() + " " + config.getVersion());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load NEI configuration " + className, e);
            }
        }
    }
}
