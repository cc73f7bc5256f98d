// Stand-in for Minecraft 1.7.10's ServerConfigurationManager (host program, not rebuilt): the online players and
// the op list.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;

public class ServerConfigurationManager {

    public final List playerEntityList = new ArrayList<EntityPlayerMP>();
    private final MinecraftServer mcServer;
    private final Set<UUID> ops = new HashSet<>();

    public ServerConfigurationManager(MinecraftServer server) {
        this.mcServer = server;
    }

    public void playerLoggedIn(EntityPlayerMP player) {
        playerEntityList.add(player);
    }

    /** The online player with this name (any case), or null. */
    public EntityPlayerMP func_152612_a(String name) {
        for (Object player : playerEntityList) {
            if (((EntityPlayerMP) player).getCommandSenderName().equalsIgnoreCase(name)) {
                return (EntityPlayerMP) player;
            }
        }
        return null;
    }

    public EntityPlayerMP getPlayerByUUID(UUID id) {
        for (Object player : playerEntityList) {
            if (((EntityPlayerMP) player).getUniqueID().equals(id)) {
                return (EntityPlayerMP) player;
            }
        }
        return null;
    }

    /** Whether the profile is an op. */
    public boolean func_152596_g(GameProfile profile) {
        return ops.contains(profile.getId());
    }

    public void addOp(GameProfile profile) {
        ops.add(profile.getId());
    }

    /** Tells every player and the console. */
    public void sendChatMsg(IChatComponent message) {
        mcServer.addChatMessage(message);
        for (Object player : playerEntityList) {
            ((EntityPlayerMP) player).addChatMessage(message);
        }
    }
}
