// Stand-in for Minecraft 1.7.10's EntityClientPlayerMP (host program, not rebuilt): the client's player. Its chat goes
// to the in-process server at once.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayer {

    public EntityClientPlayerMP(World world, GameProfile profile) {
        super(world, profile);
    }

    /**
     * "/..." runs as a command of this player on the server, logged as the server logs it; other text is chat to
     * everyone.
     */
    public void sendChatMessage(String message) {
        MinecraftServer server = MinecraftServer.getServer();
        EntityPlayerMP player = server == null ? null : server.getConfigurationManager().getPlayerByUUID(getUniqueID());
        if (player == null) {
            return;
        }
        if (message.startsWith("/")) {
            System.out.println(getCommandSenderName() + " issued server command: " + message);
            server.getCommandManager().executeCommand(player, message);
        } else {
            server.getConfigurationManager().sendChatMsg(new ChatComponentText("<" + getCommandSenderName() + "> " + message));
        }
    }

    @Override
    public boolean canCommandSenderUseCommand(int permissionLevel, String commandName) {
        return permissionLevel <= 0;
    }
}
