/*
 * Implements the /cases command and the server handlers for the client's replies to it. A player
 * with no arguments, or with arguments that match no branch, gets an OpenCasesPacket. Players
 * whose game profile passes func_152596_g can instead open a case's contents as a chest, and with
 * getname or getimage they also get a request packet. Those two subcommands remember the case per
 * player UUID in mapNames or mapIcons. incomingPacket and incomingImage later look up that entry
 * to rename items or attach stored images, then save the case through CasesManager.
 */
package su.ixneren.donate.server.command;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

import su.ixneren.donate.common.data.Inventory;
import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.donate.common.data.item.MinecraftItem;
import su.ixneren.donate.common.network.cases.OpenCasesPacket;
import su.ixneren.donate.common.network.cases.setting.PacketRequestImage;
import su.ixneren.donate.common.network.cases.setting.PacketRequestNaming;
import su.ixneren.donate.server.manager.CasesManager;

public class CommandCases extends CommandBase implements ICommand {

    /**
     * Cases awaiting new item names, keyed by the UUID of the player who ran getname.
     * incomingPacket removes the entry on its first reply, so a second reply without a new getname
     * does nothing.
     */
    private static HashMap<UUID, CaseData> mapNames = new HashMap<>();
    /**
     * Cases awaiting item images, keyed by player UUID. Unlike mapNames, the entry lasts through
     * any number of incomingImage calls and is removed only when an empty data string arrives.
     */
    private static HashMap<UUID, CaseData> mapIcons = new HashMap<>();

    @Override
    public String getCommandName() {
        return "cases";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/cases";
    }

    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        return true;
    }

    @Override
    public void processCommand(ICommandSender sender,  String[] args) {
        // Only players are handled, and only on the server side; any other sender gets no
        // response.
        if (sender instanceof EntityPlayer) {
            if (!((EntityPlayer) sender).worldObj.isRemote) {
                // /cases getname <case_id>
                if (args.length == 2 && MinecraftServer.getServer().getConfigurationManager().func_152596_g(((EntityPlayer) sender).getGameProfile()) && args[0].equals("getname") && CasesManager.getInstance().getCase(args[1]) != null) {
                    // Every branch needs the case id to resolve in CasesManager, so an unknown id
                    // falls through the chain to the final else and opens the regular cases
                    // screen.
                    CaseData data = CasesManager.getInstance().getCase(args[1]);
                    // Rounds the item count up to whole rows of nine: 10 items give ceil(1.11) = 2
                    // rows, which is 18 slots; an empty case gives 0 slots.
                    int size = (int) Math.ceil(data.getContents().size() / 9.0) * 9;
                    Inventory inv = new Inventory(size, "");
                    // Item i goes into slot i, and entries that are not MinecraftItem leave their
                    // slot empty. Chest slots therefore line up with getContents indices, the same
                    // indices incomingPacket and incomingImage use to address items.
                    for (int i = 0; i < data.getContents().size(); i++) {
                        IDonateItem item = data.getContents().get(i);
                        if (item instanceof MinecraftItem) {
                            inv.setInventorySlotContents(i, ((MinecraftItem) item).getItemStack());
                        }
                    }
                    // Stored before the request packet is sent, so the client's reply can find the
                    // case.
                    mapNames.put(((EntityPlayer) sender).getUniqueID(), data);
                    ((EntityPlayer) sender).displayGUIChest(inv);
                    new PacketRequestNaming().sendToPlayer((EntityPlayerMP) sender);
                } else

                // /cases getimage <case_id> <size>
                if (args.length == 3 && MinecraftServer.getServer().getConfigurationManager().func_152596_g(((EntityPlayer) sender).getGameProfile()) && args[0].equals("getimage") && CasesManager.getInstance().getCase(args[1]) != null) {
                    CaseData data = CasesManager.getInstance().getCase(args[1]);
                    int size = (int) Math.ceil(data.getContents().size() / 9.0) * 9;
                    Inventory inv = new Inventory(size, "");
                    for (int i = 0; i < data.getContents().size(); i++) {
                        IDonateItem item = data.getContents().get(i);
                        if (item instanceof MinecraftItem) {
                            inv.setInventorySlotContents(i, ((MinecraftItem) item).getItemStack());
                        }
                    }
                    mapIcons.put(((EntityPlayer) sender).getUniqueID(), data);
                    ((EntityPlayer) sender).displayGUIChest(inv);
                    new PacketRequestImage(Integer.parseInt(args[2])).sendToPlayer((EntityPlayerMP) sender);
                } else

                // /cases show <case_id> (Только для админов)
                if (args.length == 2 && MinecraftServer.getServer().getConfigurationManager().func_152596_g(((EntityPlayer) sender).getGameProfile()) && args[0].equals("show") && CasesManager.getInstance().getCase(args[1]) != null) {
                    // Open case windows, for admins
                    CaseData data = CasesManager.getInstance().getCase(args[1]);
                    // Same chest as the branches above, but nothing is recorded in mapNames or
                    // mapIcons, so replies from this player are not tied to this case.
                    int size = (int) Math.ceil(data.getContents().size() / 9.0) * 9;
                    Inventory inv = new Inventory(size, "");
                    for (int i = 0; i < data.getContents().size(); i++) {
                        IDonateItem item = data.getContents().get(i);
                        if (item instanceof MinecraftItem) {
                            inv.setInventorySlotContents(i, ((MinecraftItem) item).getItemStack());
                        }
                    }
                    ((EntityPlayer) sender).displayGUIChest(inv);
                } else new OpenCasesPacket().sendToPlayer((EntityPlayerMP) sender);
            }
        }
    }

    /**
     * Applies names from the client, where each key is a content index and each value is the new
     * display name for the MinecraftItem at that index. The player's container and screen are
     * closed first, even when no case is pending. Null, negative or out-of-range keys, and keys
     * pointing at a non-MinecraftItem, are skipped; with 5 contents, keys -1 and 5 are ignored.
     * The case is saved once, after all names are applied.
     */
    public static void incomingPacket(EntityPlayerMP playerMP, HashMap<Integer, String> map) {
        playerMP.closeContainer();
        playerMP.closeScreen();

        CaseData data = mapNames.remove(playerMP.getUniqueID());
        if (data == null) return;
        map.forEach((key, val) -> {
            if (key != null && key >= 0 && key < data.getContents().size() && data.getContents().get(key) instanceof MinecraftItem) {
                ((MinecraftItem) (data.getContents().get(key))).setDisplayName(val);
            }
        });
        CasesManager.getInstance().saveCase(data);
        playerMP.addChatMessage(new ChatComponentText(EnumChatFormatting.YELLOW + "Кейс обновлен"));
    }

    /**
     * Handles one image for the case stored by getimage. Non-empty data is Base64 decoded and
     * written as a PNG with a random UUID name under ./image, and the item at index gets the URL
     * /<uuid>.png. An empty string ends the session: the entry is removed, the case is saved and
     * the player is told.
     */
    public static void incomingImage(EntityPlayerMP playerMP, int index, String data) {
        CaseData caseData = mapIcons.get(playerMP.getUniqueID());
        if (caseData == null) return;
        File dir = new File("./image");
        if (!dir.exists()) {
            // The directory is relative to the process working directory.
            dir.mkdir();
        }
        if (data.isEmpty()) {
            mapIcons.remove(playerMP.getUniqueID());
            playerMP.addChatMessage(new ChatComponentText(EnumChatFormatting.YELLOW + "Кейс обновлен"));
            CasesManager.getInstance().saveCase(caseData);
            return;
        }
        // An invalid index is ignored without a message and the pending entry is kept, so later
        // images and the empty terminator still work.
        if (index < 0 || index >= caseData.contents.size() || !(caseData.contents.get(index) instanceof MinecraftItem)) {
            return;
        }
        try {
            // A fresh random name for each image means repeated uploads for one item create new
            // files instead of overwriting.
            UUID uuid = UUID.randomUUID();
            ByteArrayInputStream bis = new ByteArrayInputStream(Base64.getDecoder().decode(data.getBytes()));
            BufferedImage image = ImageIO.read(bis);
            File outputImage = new File(dir + File.separator + uuid.toString() + ".png");
            ImageIO.write(image, "png", outputImage);
            ((MinecraftItem) caseData.contents.get(index)).setUrl("/"+ uuid.toString() + ".png");
        } catch (IOException | IllegalArgumentException e) {
            // On an I/O failure, data that is not Base64 or not an image, the item's URL is left
            // unchanged.
            System.out.println("Ошибка при сохранении изображения: " + e.getMessage());
        }
    }
}
