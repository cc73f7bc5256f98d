package su.ixneren.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codechicken.nei.recipe.GuiCraftingRecipe;

import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;

import org.junit.jupiter.api.Test;

import su.ixneren.donate.client.gui.cases.GuiCaseInfo;
import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.data.item.MinecraftItem;

/**
 * The cases' NEI page in client mode: the launcher's nei lines ask the NEI stand-in, which asks the handler the mod's
 * NEI configuration registered.
 */
class CaseNeiTest extends RunFolder {

    private static final List<String> CASES = List.of("Железный кейс", "Золотой кейс", "Кейс с панелями", "Аниме кейс",
        "Кейс с миньонами", "Дракониевый кейс", "Кейс иванчелы", "Кейс лололошки");

    /** The pages the lines printed, each page's text without its header. */
    private static List<String> pages(String... lines) {
        String[] parts = output(lines).split("NEI page \\d+/\\d+:\n");
        return Arrays.asList(parts).subList(1, parts.length);
    }

    @Test
    void lookupOfACaseItemShowsAPagePerCaseWithTheItemsRarity() {
        start("Steve");
        List<String> pages = pages("nei minecraft:dirt");
        assertEquals(CASES.size(), pages.size());
        for (int i = 0; i < pages.size(); i++) {
            assertTrue(pages.get(i).contains(CASES.get(i) + "\n"), pages.get(i));
            assertTrue(pages.get(i).contains("(28, 34) §8Редкость: §5Эпическая\n"));
            assertTrue(pages.get(i).contains("(75, 56) [minecraft:dirt x1]"));
        }
    }

    @Test
    void caseNameListsThatCasesItemsOfTheClickedPage() {
        start("Steve");
        pages("nei minecraft:dirt");
        List<String> pages = pages("nei click 2 83 15");
        assertEquals(5, pages.size());
        pages.forEach(page -> assertTrue(page.contains("Золотой кейс\n")));
        assertEquals(List.of("gold_block x8", "diamond x64", "dirt x1", "stone x1", "stone x1"),
            pages.stream().map(page -> page.substring(page.indexOf("[minecraft:") + 11, page.indexOf(']'))).toList());
    }

    @Test
    void rarityListsItsItemsInAllCases() {
        start("Steve");
        pages("nei minecraft:diamond");
        List<String> pages = pages("nei click 1 83 35");
        assertEquals(CASES.size(), pages.size());
        pages.forEach(page -> assertTrue(page.contains("§9Редкая\n") && page.contains("[minecraft:diamond x64]")));
    }

    @Test
    void allRecipesListsEveryItemOfEveryCaseOverItsWholeLine() {
        start("Steve");
        pages("nei minecraft:stone");
        // x 5 lies on the "> Посмотреть все рецепты <" line (drawn from x 3) but left of the shorter line below it.
        assertEquals(40, pages("nei click 1 5 95").size());
    }

    @Test
    void goToCaseOpensTheCaseOfTheClickedPageOnlyOnAClick() {
        start("Steve");
        pages("nei minecraft:stone");
        assertEquals(List.of(), pages("nei click 3 83 140"));
        // Its output id looked up with no mouse button held: no recipes, no case screen.
        assertFalse(GuiCraftingRecipe.openRecipeGui("metadonate.craft.OPEN.solar"));
        assertNull(screen());
        String out = output("nei click 3 83 115");
        assertTrue(out.contains("Screen: " + GuiCaseInfo.class.getName()) && !out.contains("NEI page"), out);
        assertTrue(texts().contains("панелями"));
    }

    @Test
    void lookupMatchesTheClientsCaseItemsWithTheirNbtOrSaysThereIsNone() {
        start("Steve");
        assertTrue(output("nei minecraft:apple").contains("NEI: no recipes for minecraft:apple"));
        NBTTagCompound tag = new NBTTagCompound();
        tag.setString("display", "Грязь");
        // The iron case's dirt gets a tag on the client: a plain dirt look-up no longer finds that case.
        ClientCaseDataStorage.getInstance().getCases().get(0).getContents().stream().map(item -> (MinecraftItem) item)
            .filter(item -> item.getItemId().equals("minecraft:dirt")).forEach(item -> item.getItemStack().setTagCompound(tag));
        List<String> pages = pages("nei minecraft:dirt");
        assertEquals(CASES.subList(1, CASES.size()), pages.stream().map(page -> CASES.stream().filter(page::contains).findFirst().get()).toList());
    }
}
