// Replacement for the ElegantNetworking library, written from the mod's calls: the packet registry (filled by Main
// from the @PacketProviderMark / @SerializerMark classes) and the sending. Server and client live in this one process,
// so a packet is written through its Serializer into a ByteBuf, read back into a new packet and delivered at once.
package hohserg.elegant.networking.impl;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public final class Network {

    private static final Network NETWORK = new Network();

    /** Channel names (the providers' mod ids); a channel's id is its index here. */
    private final List<String> channels = new ArrayList<>();
    /** Packet classes of each channel; a packet's id is its index in its channel's list. */
    private final Map<String, List<Class<?>>> packetsByChannel = new HashMap<>();
    private final Map<Class<?>, String> channelByPacket = new HashMap<>();
    private final Map<Class<?>, ISerializer<Object>> serializers = new HashMap<>();

    public static Network getNetwork() {
        return NETWORK;
    }

    void registerPacket(String channel, Class<?> packetClass) {
        if (!channels.contains(channel)) {
            channels.add(channel);
        }
        packetsByChannel.computeIfAbsent(channel, name -> new ArrayList<>()).add(packetClass);
        channelByPacket.put(packetClass, channel);
    }

    void registerSerializer(Class<?> packetClass, ISerializer<Object> serializer) {
        serializers.put(packetClass, serializer);
    }

    /** Delivers the packet if this process's client is that player; otherwise it has no client here and is dropped. */
    public void sendToPlayer(ServerToClientPacket packet, EntityPlayerMP player) {
        ByteBuf bytes = write(packet);
        Minecraft minecraft = Minecraft.getMinecraft();
        if (minecraft != null && minecraft.thePlayer != null
                && minecraft.thePlayer.getUniqueID().equals(player.getUniqueID())) {
            ((ServerToClientPacket) read(bytes)).onReceive(minecraft);
        }
    }

    public void sendToClients(ServerToClientPacket packet) {
        for (Object player : MinecraftServer.getServer().getConfigurationManager().playerEntityList) {
            sendToPlayer(packet, (EntityPlayerMP) player);
        }
    }

    /** Delivers the packet to the server-side player of this process's client; dropped if there is none. */
    public void sendToServer(ClientToServerPacket packet) {
        ByteBuf bytes = write(packet);
        Minecraft minecraft = Minecraft.getMinecraft();
        if (minecraft == null || minecraft.thePlayer == null || MinecraftServer.getServer() == null) {
            return;
        }
        EntityPlayerMP player = MinecraftServer.getServer().getConfigurationManager().getPlayerByUUID(minecraft.thePlayer.getUniqueID());
        if (player != null) {
            ((ClientToServerPacket) read(bytes)).onReceive(player);
        }
    }

    /** Wire form: channel id (int), packet id (int), then the body written by the packet's Serializer. */
    private ByteBuf write(Object packet) {
        Class<?> packetClass = packet.getClass();
        ISerializer<Object> serializer = serializerOf(packetClass);
        String channel = channelByPacket.get(packetClass);
        if (channel == null) {
            throw new IllegalStateException("Packet " + packetClass.getName()
                    + " is not registered: no @PacketProviderMark provider returns it from getPacketClass()");
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeInt(channels.indexOf(channel));
        buf.writeInt(packetsByChannel.get(channel).indexOf(packetClass));
        serializer.serialize(packet, buf);
        return buf;
    }

    private Object read(ByteBuf buf) {
        String channel = channels.get(buf.readInt());
        Class<?> packetClass = packetsByChannel.get(channel).get(buf.readInt());
        return serializerOf(packetClass).unserialize(buf);
    }

    private ISerializer<Object> serializerOf(Class<?> packetClass) {
        ISerializer<Object> serializer = serializers.get(packetClass);
        if (serializer == null) {
            throw new IllegalStateException("Packet " + packetClass.getName()
                    + " has no serializer: no @SerializerMark(packetClass = " + packetClass.getSimpleName() + ".class) class");
        }
        return serializer;
    }
}
