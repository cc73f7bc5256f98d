// Stand-in for FML 1.7.10's FMLPreInitializationEvent (host program, not rebuilt): config folder and ASM data.
package cpw.mods.fml.common.event;

import cpw.mods.fml.common.discovery.ASMDataTable;

import java.io.File;

public class FMLPreInitializationEvent extends FMLEvent {

    private final File configurationDirectory;
    private final ASMDataTable asmData;

    public FMLPreInitializationEvent(File configurationDirectory, ASMDataTable asmData) {
        this.configurationDirectory = configurationDirectory;
        this.asmData = asmData;
    }

    public File getModConfigurationDirectory() {
        return configurationDirectory;
    }

    public ASMDataTable getAsmData() {
        return asmData;
    }
}
