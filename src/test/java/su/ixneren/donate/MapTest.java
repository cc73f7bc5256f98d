/*
 * Tests the world map screen through the launcher. Before start it writes Steve's skill levels
 * into the data file, sets the boss and gem world values in PlayerDataStorage, and fixes the map
 * scale. It then opens the map by command, key or GuiList, and checks the locations, tooltips,
 * sounds, the commands sent, panning, zooming, the boss timer text, and reloading of Map.json.
 * openMap shifts the map by a fixed offset so the click coordinates in the tests land on the same
 * spots each run.
 */
package su.ixneren.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.launchwrapper.Launch;

import org.junit.jupiter.api.Test;

import su.ixneren.donate.client.gui.GuiMap;
import su.ixneren.donate.common.data.map.variables.BossVariable;
import su.ixneren.donate.common.data.map.variables.TimerUtils;
import su.ixneren.lib.handlers.gui.GuiList;
import su.ixneren.lib.handlers.storage.PlayerDataStorage;
import su.ixneren.mobs.common.entity.boss.EntityLavaLord;

/**
 * The map from the launcher: Steve has mining 12 (the gem world is open to him) and attack 5 (the dungeon, which
 * needs attack 10, is locked).
 */
class MapTest extends RunFolder {

    /**
     * The start of the boss countdown line. Drawn text that begins with it is used as a marker for
     * where the map is.
     */
    private static final String BOSS_SOON = "§eБосс появится через §a";

    /** Starts with Steve's skill levels in the data file, the boss due in 2 h 30 s, the map at its first view. */
    private static void startWithSkills() throws IOException {
        File data = new File(runDirectory, "metalib/data.json");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), "{\"players\": {\"Steve\": {\"skills\": {\"mining\": {\"level\": 12}, \"attack\": {\"level\": 5}}}}}"
            .getBytes(StandardCharsets.UTF_8));
        start("Steve");
        PlayerDataStorage.getValues().put("boss", String.valueOf(System.currentTimeMillis() + 7_230_000L));
        PlayerDataStorage.getValues().put("gemworld", "§aоткрыт");
        // Fixing the scale makes the screen coordinates used by the tests repeatable.
        GuiMap.setInteractiveScale(0.9F);
        GuiMap.setRequiredScale(0);
    }

    private static GuiMap openMap(String line) {
        Launch.handleLine(line);
        GuiMap map = (GuiMap) screen();
        map.applyTranslateX(-550);
        map.applyTranslateY(-600);
        return map;
    }

    private static FontRenderer.DrawnString drawn(String prefix) {
        // Rendering a frame first means drawnStrings holds this frame's strings, not those of an
        // earlier frame.
        texts();
        return Minecraft.getMinecraft().fontRenderer.drawnStrings.stream().filter(s -> s.text().startsWith(prefix)).findFirst().get();
    }

    @Test
    void mapOpensFromCommandKeyAndGuiListWithTheDefaultLocations() throws IOException {
        startWithSkills();
        // Opening the map plays its song, and the boss shown is a lava lord entity.
        assertTrue(output("/map").contains("Sound: metadonate:song"));
        assertInstanceOf(EntityLavaLord.class, ((GuiMap) screen()).boss);
        List<String> texts = texts();
        assertTrue(texts.stream().anyMatch(t -> t.startsWith(BOSS_SOON + "02:00:")));
        assertTrue(texts.contains("§aоткрыт"));
        // No "§eЭтажи" line is drawn.
        assertFalse(texts.stream().anyMatch(t -> t.startsWith("§eЭтажи")));

        Launch.handleLine("esc");
        assertNull(screen());
        Launch.handleLine("key M");
        assertInstanceOf(GuiMap.class, screen());

        // Opening through GuiList gives the same map, with only the dungeon locked because attack
        // 5 is below the 10 it needs.
        Minecraft.getMinecraft().displayGuiScreen(GuiList.get("map", null));
        assertEquals(List.of("dungeon"), ((GuiMap) screen()).lockedLocations);
        assertTrue(texts().contains("§aоткрыт"));
    }

    @Test
    void lockedLocationRefusesAndUnlockedOneSendsItsCommandAndCloses() throws IOException {
        startWithSkills();
        openMap("/map");
        // The dungeon is clicked: it refuses with the failed sound, shows why in its tooltip, and
        // the map stays open.
        assertTrue(output("click 852 886").contains("Sound: metadonate:failed"));
        List<String> tooltip = texts();
        assertTrue(tooltip.containsAll(List.of("§6Подземелье", "§7Нужен навык §cАтака§7 10 уровня", "§8Телепортация недоступна")));
        assertInstanceOf(GuiMap.class, screen());

        // Hovering over the gem world shows its tooltip with the current value of "gemworld".
        Launch.handleLine("move 1572 571");
        assertTrue(texts().containsAll(List.of("§bМир самоцветов", "§7Сейчас: §aоткрыт", "§9Кликни для телепортации")));
        String out = output("click 1572 571");
        assertTrue(out.contains("Sound: metadonate:success"));
        // The unlocked location sends /warp gemworld as Steve's command and closes the map.
        assertTrue(out.contains("Steve issued server command: /warp gemworld"));
        assertNull(screen());
    }

    @Test
    void dragPansWheelZoomsWithinBoundsTheViewStaysAndCloseLeaves() throws IOException {
        startWithSkills();
        openMap("/map");
        FontRenderer.DrawnString boss = drawn(BOSS_SOON);
        // Dragging by −200 px on both axes moves the drawn text by the same −200 px.
        Launch.handleLine("drag 300 900 100 700");
        assertEquals(boss.x() - 200, drawn(BOSS_SOON).x());
        assertEquals(boss.y() - 200, drawn(BOSS_SOON).y());
        // The map's left edge may not come inside the screen: from x -273 it moves 273 px, not 1800.
        Launch.handleLine("drag 100 500 1900 500");
        assertEquals(boss.x() + 273, drawn(BOSS_SOON).x(), 1);

        Launch.handleLine("wheel 240");
        // A wheel step of 240 adds 0.12 to the 0.9 set at start.
        assertEquals(0.9F + 0.12F, GuiMap.getTotalScale(), 1e-4);
        Launch.handleLine("wheel -1000000");
        // Scrolling far out stops at 0.5, and scrolling far in stops at 1.85.
        assertEquals(0.5F, GuiMap.getTotalScale(), 1e-4);
        Launch.handleLine("wheel 1000000");
        assertEquals(1.85F, GuiMap.getTotalScale(), 1e-4);

        FontRenderer.DrawnString last = drawn(BOSS_SOON);
        Launch.handleLine("esc");
        // After closing and reopening, the scale and the pan are the same, since the text is drawn
        // at the same place.
        Launch.handleLine("/map");
        assertEquals(1.85F, GuiMap.getTotalScale(), 1e-4);
        assertEquals(last.x(), drawn(BOSS_SOON).x());
        assertEquals(last.y(), drawn(BOSS_SOON).y());

        // The click hits the close control, which leaves no screen open.
        Launch.handleLine("click 1780 135");
        assertNull(screen());
    }

    @Test
    void bossTimerReadsTheSyncedTimeAsHoursMinutesSeconds() throws IOException {
        // 59 seconds are formatted as zero hours and zero minutes.
        assertEquals("00:00:59", TimerUtils.format(59L));

        startWithSkills();
        BossVariable boss = new BossVariable("boss_timer");
        // A time in the past, a value that is not a number, and a missing value each give the
        // spawned message instead of a countdown.
        for (String due : new String[] {String.valueOf(System.currentTimeMillis() - 1000), "скоро", null}) {
            if (due == null) {
                PlayerDataStorage.getValues().remove("boss");
            } else {
                PlayerDataStorage.getValues().put("boss", due);
            }
            assertEquals("§a[!]§e заспавнился §cновый босс", boss.getDisplayValue());
        }
    }

    @Test
    void mapJsonEditedWhileRunningIsReadWhenTheMapOpens() throws IOException {
        startWithSkills();
        // Map.json here is the file read at start. It is rewritten with placeholders for the gem
        // world and the unlocked dungeon floors.
        File file = new File(runDirectory, "config/metalib/Map.json");
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        try {
            Files.write(file.toPath(), json.replace("\"%gemworld%\"", "\"§bМир: %gemworld%, этажей: %unlocked_dungeon_floors%\"").getBytes(StandardCharsets.UTF_8));
            // The modification time is set 2 s ahead so the file reads as newer than the copy
            // already loaded, even within the same second.
            file.setLastModified(System.currentTimeMillis() + 2000);
            Launch.handleLine("/map");
            // Both placeholders are filled: the gem world as set at start, and 0 floors.
            assertTrue(texts().contains("§bМир: §aоткрыт, этажей: 0"));
        } finally {
            file.delete();
        }
    }
}
