// Replacement for the author's metalib library, written from the mod's calls: the library's mod class. Its preInit
// sets the JSON config folder (<config>/metalib), loads metalib's settings and the data file
// (<run folder>/metalib/data.json), and records each player who joins (name and UUID) in that file.
package su.ixneren.lib;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import java.io.File;

import net.minecraft.entity.player.EntityPlayer;

import su.ixneren.lib.handlers.config.ConfigHandler;
import su.ixneren.lib.handlers.config.ConfigMetaLib;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.injection.MCoreAdapter;
import su.ixneren.lib.handlers.storage.PlayerDataStorage;

@Mod(modid = "metalib", name = "metalib")
public class MetaLib {

    @Mod.Instance("metalib")
    public static MetaLib instance;

    private final MCoreAdapter mCoreAdapter = new MCoreAdapter();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        File configDirectory = event.getModConfigurationDirectory();
        ConfigHandler.reset(new File(configDirectory, "metalib"));
        ConfigMetaLib.instance = new ConfigMetaLib(new File(ConfigHandler.configDir, "MetaLib.json"));
        PlayerDataStorage.load(new File(configDirectory.getParentFile(), "metalib/data.json"));
        FMLCommonHandler.instance().bus().register(this);
    }

    /** Records the player's UUID and gives them a zero balance in each currency they have none in. */
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        EntityPlayer player = event.player;
        PlayerDataStorage.PlayerRecord record = PlayerDataStorage.getOrCreate(player.getCommandSenderName());
        record.uuid = player.getUniqueID().toString();
        for (Currency currency : CurrencyHandler.getCurrencies()) {
            record.balances.putIfAbsent(currency.getCurrencyId(), 0.0);
        }
        PlayerDataStorage.save();
    }

    public MCoreAdapter getMCoreAdapter() {
        return mCoreAdapter;
    }
}
