/*
 * Keeps the server's enabled case definitions in memory and reads and writes per-player donation
 * records through the Mongo collections exposed by MetaDonate. loadCases must run before getCases,
 * getCase, the send methods or the rewards methods, because it fills the case map and creates the
 * rewards map, and both are null until then. Player records are fetched on every call and created
 * on first access. Pending rewards pair a player UUID with a future, and giveAllRewards completes
 * each future with true and removes it. Every database call blocks the calling thread for up to
 * the configured timeout.
 */
package su.ixneren.donate.server.manager;

import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import net.minecraft.entity.player.EntityPlayerMP;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

import su.ixneren.donate.MetaDonate;
import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.donate.common.data.item.MinecraftItem;
import su.ixneren.donate.common.data.player.DonatePlayerData;
import su.ixneren.donate.common.network.cases.SendCaseDataPacket;
import su.ixneren.donate.common.network.donate.SendDonatePlayerData;
import su.ixneren.lib.utils.EnumMetaRarity;
import su.ixneren.lib.utils.data.MetaPair;

public class CasesManager {

    /**
     * Keyed by case id in the order the cases were read or inserted, so getCases lists them in
     * that order; only enabled cases are kept.
     */
    private Map<String, CaseData> cases;
    /**
     * Values pair a player UUID with a future that giveAllRewards completes; the map becomes a
     * ConcurrentHashMap in loadCases, which lets entries be removed while its key set is being
     * iterated.
     */
    private Map<Integer, MetaPair<UUID, CompletableFuture<Boolean>>> rewardsToGive;

    private static CasesManager instance;

    private CasesManager() {
    }

    /**
     * Created on first call and reused afterwards; no locking is involved.
     */
    public static CasesManager getInstance() {
        if (instance == null) instance = new CasesManager();
        return instance;
    }

    /**
     * Streams the whole cases collection and keeps enabled entries; when two documents share an
     * id, the merge function keeps the first one seen. block throws if the timeout passes before
     * collection finishes.
     */
    public void loadCases() {
        this.cases = Flux.from(MetaDonate.getMongo().getCases().find())
                .filter(CaseData::isEnabled)
                .collect(Collectors.toMap(
                        CaseData::getId,
                        e -> e,
                        (u, v) -> u,
                        LinkedHashMap::new))
                .block(MetaDonate.getMongo().getTimeout());
        // Replaced on every load, so futures still pending in an earlier map are dropped without
        // being completed.
        this.rewardsToGive = new ConcurrentHashMap<>();
        // Defaults are also written when the collection holds only disabled cases, because those
        // were filtered out above.
        if (this.cases == null || this.cases.isEmpty()) {
            // This one list instance is passed to every default case below, so all of them share
            // the same contents.
            List<IDonateItem> contents = new ArrayList<>();
            contents.add(new MinecraftItem(
                    "minecraft:stone",
                    0,
                    "",
                    1,
                    EnumMetaRarity.LEGENDARY,
                    true,
                    1,
                    0
            ));
            contents.add(new MinecraftItem(
                    "minecraft:stone",
                    0,
                    "",
                    1,
                    EnumMetaRarity.MYTHIC,
                    true,
                    100,
                    0
            ));
            contents.add(new MinecraftItem(
                    "minecraft:dirt",
                    0,
                    "",
                    1,
                    EnumMetaRarity.EPIC,
                    true,
                    200,
                    0
            ));
            contents.add(new MinecraftItem(
                    "minecraft:diamond",
                    0,
                    "",
                    64,
                    EnumMetaRarity.RARE,
                    true,
                    300,
                    0
            ));
            contents.add(new MinecraftItem(
                    "minecraft:gold_block",
                    0,
                    "",
                    8,
                    EnumMetaRarity.COMMON,
                    true,
                    500,
                    0
            ));
            // Eight defaults: one has the type string ONLINE, one is CURRENCY with GOLD, and the
            // remaining six are CURRENCY with RUB.
            ArrayList<CaseData> data = new ArrayList<>(Arrays.asList(
                    new CaseData(
                            "iron",
                            "Железный кейс",
                            "#C1CAD9",
                            "#606779",
                            "metadonate:textures/gui/cases/cases/iron.png",
                            25,
                            contents,
                            10,
                            "#AAAAAA",
                            "#2A2A2A",
                            "ONLINE",
                            "",
                            0,
                            true
                    ),
                    new CaseData(
                            "gold",
                            "Золотой кейс",
                            "#FEE956",
                            "#EA7614",
                            "metadonate:textures/gui/cases/cases/gold.png",
                            10,
                            contents,
                            200000,
                            "#FFAA00",
                            "#2A2A00",
                            "CURRENCY",
                            "GOLD",
                            100,
                            true
                    ),
                    new CaseData(
                            "solar",
                            "Кейс с панелями",
                            "#EAD4FF",
                            "#1EEFFF",
                            "metadonate:textures/gui/cases/cases/solar.png",
                            10,
                            contents,
                            20,
                            "#55FFFF",
                            "#153F3F",
                            "CURRENCY",
                            "RUB",
                            200,
                            true
                    ),
                    new CaseData(
                            "anime",
                            "Аниме кейс",
                            "#FBAAA1",
                            "#D50555",
                            "metadonate:textures/gui/cases/cases/anime.png",
                            10,
                            contents,
                            40,
                            "#FF55FF",
                            "#3F153F",
                            "CURRENCY",
                            "RUB",
                            300,
                            true
                    ),
                    new CaseData(
                            "minion",
                            "Кейс с миньонами",
                            "#78CB4B",
                            "#2E944F",
                            "metadonate:textures/gui/cases/cases/minion.png",
                            10,
                            contents,
                            50,
                            "#55FF55",
                            "#153F15",
                            "CURRENCY",
                            "RUB",
                            400,
                            true
                    ),
                    new CaseData(
                            "draconic",
                            "Дракониевый кейс",
                            "#FEC723",
                            "#D24E3D",
                            "metadonate:textures/gui/cases/cases/draconic.png",
                            10,
                            contents,
                            10,
                            "#FFAA00",
                            "#2A2A00",
                            "CURRENCY",
                            "RUB",
                            500,
                            true
                    ),
                    new CaseData(
                            "ivanchela",
                            "Кейс иванчелы",
                            "#EA7614",
                            "#8C0D13",
                            "metadonate:textures/gui/cases/cases/ivanchela.png",
                            25,
                            contents,
                            10,
                            "#FF5555",
                            "#3F1515",
                            "CURRENCY",
                            "RUB",
                            600,
                            true
                    ),
                    new CaseData(
                            "lololoshka",
                            "Кейс лололошки",
                            "#D2E0F9",
                            "#2BB3EF",
                            "metadonate:textures/gui/cases/cases/lololoshka.png",
                            25,
                            contents,
                            50,
                            "#55FFFF",
                            "#153F3F",
                            "CURRENCY",
                            "RUB",
                            700,
                            true
                    )
            ));
            // The same merge rule and LinkedHashMap are used as for loaded cases, so the map order
            // follows the declaration order above.
            this.cases = data.stream().collect(Collectors.toMap(
                    CaseData::getId,
                    e -> e,
                    (u, v) -> u,
                    LinkedHashMap::new));
            // All defaults go in one insertMany call; blockLast waits for its final result and
            // throws on timeout.
            Flux.from(MetaDonate.getMongo().getCases().insertMany(new ArrayList<>(cases.values())))
                    .blockLast(MetaDonate.getMongo().getTimeout());
        }
    }

    public void saveCases() {
    }

    /**
     * Matches on the document field id and replaces the whole document, inserting it if no match
     * exists. The in-memory case map is not touched here.
     */
    public void saveCase(CaseData data) {
        Mono.from(MetaDonate.getMongo().getCases().replaceOne(
                Filters.eq("id", data.getId()),
                data,
                new ReplaceOptions().upsert(true)
                )).block(MetaDonate.getMongo().getTimeout());
    }

    /**
     * Returns a new list on each call, so changing the list leaves the map intact, but the
     * CaseData objects themselves are shared with the map.
     */
    public List<CaseData> getCases() {
        return new ArrayList<>(this.cases.values());
    }

    /**
     * Returns null for an unknown id or for a case that was disabled at load time.
     */
    public CaseData getCase(String id) {
        return this.cases.get(id);
    }

    public void sendCaseData(EntityPlayerMP player){
        // getInstance() is the same object as this, since the constructor is private and only
        // getInstance creates one.
        new SendCaseDataPacket(getInstance().getCases()).sendToPlayer(player);
    }

    public void sendCaseDataAll() {
        new SendCaseDataPacket(getInstance().getCases()).sendToClients();
    }

    public void sendPlayerData(EntityPlayerMP player){
        // Loads the record from Mongo, creating it if absent, before sending it.
        new SendDonatePlayerData(getInstance().getDonatePlayerData(player.getUniqueID())).sendToPlayer(player);
    }

    public void sendPlayerData(EntityPlayerMP player, DonatePlayerData data){
        // Sends the given record as is, without touching the database.
        new SendDonatePlayerData(data).sendToPlayer(player);
    }

    public DonatePlayerData getDonatePlayerData(UUID uuid){
        // The uuid is stored as its string form, so the filter compares against String.valueOf;
        // Mono.from takes only the first matching document.
        DonatePlayerData playerData = Mono.from(
                        MetaDonate.getMongo().getDonatePlayerData().find()
                        .filter(Filters.eq("uuid", String.valueOf(uuid)))
                ).block(MetaDonate.getMongo().getTimeout());
        if (playerData == null){
            // A new record starts with two empty lists and is inserted before being returned, so a
            // second call finds it instead of creating another.
            DonatePlayerData createdData = new DonatePlayerData(uuid, new ArrayList<>(), new ArrayList<>());
            Mono.from(MetaDonate.getMongo().getDonatePlayerData().insertOne(createdData))
                    .block(MetaDonate.getMongo().getTimeout());
            playerData = createdData;
        }
        return playerData;
    }

    /**
     * Returns the live map, not a copy, so entries that callers put here are the ones
     * giveAllRewards completes.
     */
    public Map<Integer, MetaPair<UUID, CompletableFuture<Boolean>>> getRewardsToGive() {
        return rewardsToGive;
    }

    public void giveAllRewards() {
        // The ConcurrentHashMap key-set iterator is weakly consistent, so entries added during
        // this loop may or may not be completed in this pass.
        rewardsToGive.keySet().forEach(e -> {
            MetaPair<UUID, CompletableFuture<Boolean>> pair = rewardsToGive.get(e);
            // Completing before removal lets code waiting on the future run with true even if
            // another thread reads the map in between.
            pair.getSecond().complete(true);
            rewardsToGive.remove(e);
        });
    }

    /**
     * With a single worker, submitted reward tasks run one at a time in submission order.
     */
    private static ExecutorService rewardsExecutor = Executors.newSingleThreadExecutor();

    public static ExecutorService getRewardsExecutor() {
        return rewardsExecutor;
    }
}
