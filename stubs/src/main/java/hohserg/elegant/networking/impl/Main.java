// Replacement for the ElegantNetworking library, written from the mod's calls: its FML mod class. In preInit it finds
// the classes marked @SerializerMark and @PacketProviderMark in the FML ASM data and registers them with the Network.
package hohserg.elegant.networking.impl;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.discovery.ASMDataTable;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@Mod(modid = "elegant_networking")
public class Main {

    @Mod.EventHandler
    @SuppressWarnings("unchecked")
    public void preInit(FMLPreInitializationEvent event) {
        ASMDataTable asmData = event.getAsmData();
        Network network = Network.getNetwork();

        for (ASMDataTable.ASMData data : asmData.getAll(SerializerMark.class.getName())) {
            Class<?> serializerClass = load(data.getClassName());
            Class<?> packetClass = serializerClass.getAnnotation(SerializerMark.class).packetClass();
            network.registerSerializer(packetClass, (ISerializer<Object>) newInstance(serializerClass));
        }

        // Packet ids follow this order, so it is fixed: by mod id, then by packet class name.
        List<IPacketProvider> providers = new ArrayList<>();
        for (ASMDataTable.ASMData data : asmData.getAll(PacketProviderMark.class.getName())) {
            providers.add((IPacketProvider) newInstance(load(data.getClassName())));
        }
        providers.sort(Comparator.comparing(IPacketProvider::modid)
                .thenComparing(provider -> provider.getPacketClass().getName()));
        for (IPacketProvider provider : providers) {
            network.registerPacket(provider.modid(), provider.getPacketClass());
        }
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className, true, Main.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Marked class not found: " + className, e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
