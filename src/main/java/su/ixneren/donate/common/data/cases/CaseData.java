/*
 * Holds one case's settings and draws random rewards from its items. Construction and
 * addItemToCase sort the items, pick out the legendary ones, then rebuild three running-total
 * arrays over those sorted lists. Each draw takes a random number from 1 to a total and uses
 * RandomUtils.lowerBound over the matching array to choose an index. After any change to contents,
 * sortContents and then generateChancesLists must run before drawing, since the arrays index the
 * sorted lists.
 */
package su.ixneren.donate.common.data.cases;

import com.google.common.collect.ComparisonChain;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;
import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.utils.EnumMetaRarity;
import su.ixneren.lib.utils.RandomUtils;

@Data
@NoArgsConstructor
public class CaseData{

    /**
     * One generator shared by every case and every draw.
     */
    public static Random rand = new Random();

    /**
     * Taken as 5 whole percent in getDiscount.
     */
    private static final float DISCOUNT = 0.05f;

    public String id;
    public String displayName;
    public String hexColorOne;
    public String hexColorTwo;
    public String textureLocation;
    public int guaranteeAmount;
    public List<IDonateItem> contents;
    public List<IDonateItem> legendaryContents;
    public int price;
    public String displayNameColor;
    public String displayNameShadowColor;
    public EnumCaseObtainType caseObtainType;
    public String caseObtainContext;
    public boolean enabled;
    public int sort;

    /**
     * Entry i holds the sum of the weights of items 0 to i, so the total equals the last entry.
     */
    private int totalRarityWeight;
    private int[] rarityPrefixSum;

    private int totalChanceWeight;
    private int[] chancePrefixSum;

    private int totalLegendaryChanceWeight;
    private int[] legendaryChancePrefixSum;

    public String textureUrl;

    public CaseData(String id, String displayName, int price, String caseObtainType, String caseObtainContext) {
        // Defaults: white and black colours, a guarantee of 1, an empty list, sort 0 and enabled.
        this(id, displayName, "#FFFFFF", "#000000", "", 1, new ArrayList<>(), price, "#FFFFFF", "#3F3F3F", caseObtainType, caseObtainContext, 0, true);
    }

    public CaseData(
        String id,
        String displayName,
        String hexColorOne,
        String hexColorTwo,
        String textureLocation,
        int guaranteeAmount,
        List<IDonateItem> contents,
        int price,
        String displayNameColor,
        String displayNameShadowColor,
        String caseObtainType,
        String caseObtainContext,
        int sort,
        boolean enabled
    ) {
        this(id, displayName, hexColorOne, hexColorTwo, textureLocation, guaranteeAmount, contents, price, displayNameColor, displayNameShadowColor, caseObtainType, caseObtainContext, sort, enabled, "");
    }

    public CaseData(
        String id,
        String displayName,
        String hexColorOne,
        String hexColorTwo,
        String textureLocation,
        int guaranteeAmount,
        List<IDonateItem> contents,
        int price,
        String displayNameColor,
        String displayNameShadowColor,
        String caseObtainType,
        String caseObtainContext,
        int sort,
        boolean enabled,
        String textureURL
    ) {
        this.id = id;
        this.displayName = displayName;
        this.hexColorOne = hexColorOne;
        this.hexColorTwo = hexColorTwo;
        this.textureLocation = textureLocation;
        this.guaranteeAmount = guaranteeAmount;
        this.contents = contents;
        // Sorting must come before generateChancesLists, which also reads the legendary list built
        // here.
        sortContents();
        this.price = price;
        this.displayNameColor = displayNameColor;
        this.displayNameShadowColor = displayNameShadowColor;
        // Matches the enum's text ignoring case; an unknown or empty value falls back to CURRENCY.
        this.caseObtainType = Arrays.stream(EnumCaseObtainType.values()).filter(e -> e.toString().equalsIgnoreCase(caseObtainType)).findFirst().orElse(EnumCaseObtainType.CURRENCY);
        // An empty context becomes "RUB"; a null one throws NullPointerException here.
        this.caseObtainContext = caseObtainContext.isEmpty() ? "RUB" : caseObtainContext;
        this.sort = sort;
        this.enabled = enabled;
        this.textureUrl = textureURL;
        generateChancesLists();
    }

    public void sortContents(){
        // Sorts in place by rarity weight, then by sort, so the arrays and draws follow this
        // order.
        contents.sort((e1, e2) -> ComparisonChain.start()
            .compare(e1.getRarityWeight(), e2.getRarityWeight())
            .compare(e1.getSort(), e2.getSort())
            .result()
        );

        legendaryContents = contents.stream().filter(e -> e.getRarity() == EnumMetaRarity.LEGENDARY).collect(Collectors.toList());
    }

    public void addItemToCase(IDonateItem item) {
        contents.add(item);
        sortContents();
        generateChancesLists();
    }

    public void generateChancesLists() {
        generateRarityList();
        generateChanceList();
        generateLegendaryChanceList();
    }

    public void generateRarityList() {
        totalRarityWeight = 0;
        rarityPrefixSum = new int[contents.size()];
        for (int i = 0; i < contents.size(); i++) {
            // The +1 gives a weight-0 item a slot. With weights 0 and 2 the array is [1, 4] and
            // the total is 4.
            totalRarityWeight += (contents.get(i).getRarityWeight() + 1);
            rarityPrefixSum[i] = totalRarityWeight;
        }
    }

    public void generateChanceList() {
        totalChanceWeight = 0;
        chancePrefixSum = new int[contents.size()];
        for (int i = 0; i < contents.size(); i++) {
            // A chance of 0 adds nothing, so that item's running total equals the one before and
            // it gets no range.
            totalChanceWeight += contents.get(i).getChance();
            chancePrefixSum[i] = totalChanceWeight;
        }
    }

    public void generateLegendaryChanceList() {
        totalLegendaryChanceWeight = 0;
        legendaryChancePrefixSum = new int[legendaryContents.size()];
        for (int i = 0; i < legendaryContents.size(); i++) {
            totalLegendaryChanceWeight += legendaryContents.get(i).getChance();
            legendaryChancePrefixSum[i] = totalLegendaryChanceWeight;
        }
    }

    public IDonateItem getRandomItemWithRarity() {
        // nextInt(total) + 1 yields 1 to total. With [1, 4], value 1 falls in item 0's range and
        // values 2 to 4 fall in item 1's. An empty list makes the total 0, and nextInt(0) throws
        // IllegalArgumentException.
        return contents.get(RandomUtils.lowerBound(rarityPrefixSum, rand.nextInt(totalRarityWeight) + 1));
    }

    public IDonateItem getRandomLegendaryItem() {
        // Uniform pick that ignores chances; an empty legendary list throws
        // IllegalArgumentException.
        return legendaryContents.get(rand.nextInt(legendaryContents.size()));
    }

    /**
     * The server's draw of a reward: an item's odds are its chance over the total chance, so an
     * item with chance 0 is never drawn.
     */
    public IDonateItem getRandomItemWithChance() {
        // If every chance is 0, or the list is empty, nextInt(0) throws IllegalArgumentException.
        return contents.get(RandomUtils.lowerBound(chancePrefixSum, rand.nextInt(totalChanceWeight) + 1));
    }

    /**
     * The guaranteed reward: a legendary item drawn by the legendary items' chances.
     */
    public IDonateItem getRandomLegendaryItemWithChance() {
        // Throws in the same way when there are no legendary items or all their chances are 0.
        return legendaryContents.get(RandomUtils.lowerBound(legendaryChancePrefixSum, rand.nextInt(totalLegendaryChanceWeight) + 1));
    }

    /**
     * What buying amount cases at once saves, as the "+10 кейсов" button shows it and the server
     * takes it off: DISCOUNT as a whole percent of the full price, rounded up.
     */
    public static int getDiscount(int priceOne, int amount) {
        // The product is int math before the division. With priceOne 33 and amount 10: 330 * 5 =
        // 1650, / 100 = 16.5, rounded up to 17. With 100 and 10 it gives 50.
        return (int) Math.ceil(priceOne * amount * (int) (DISCOUNT * 100) / 100f);
    }

    public Color getDisplayNameColorDecoded() {
        // Expects a form such as "#FFFFFF"; a bad string makes Color.decode throw
        // NumberFormatException.
        return Color.decode(displayNameColor);
    }

    public Color getDisplayNameShadowColorDecoded() {
        return Color.decode(displayNameShadowColor);
    }

    public Currency getCurrency() {
        // caseObtainContext is read as a currency id; an unknown id falls back to the rouble
        // currency.
        Currency currency = CurrencyHandler.getCurrencyById(caseObtainContext);
        if(currency == null)
            currency = CurrencyHandler.getRubCurrency();

        return currency;
    }

}
