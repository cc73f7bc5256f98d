/*
 * Plays the case-opening roll. A horizontal strip of 500 items slides under a fixed center marker,
 * eases to a stop inside the reward at index 312, and then shows a modal pane with that item. The
 * constructor fills the strip and picks a small random offset that decides where inside the reward
 * the marker lands. On each frame drawScreen advances the animations and draws the backdrop,
 * drawCaseContents moves and draws the strip, and drawUI draws the title, the marker and the skip
 * button. Skip speeds up the easing and sends a request carrying hashCode to the server.
 */
package su.ixneren.donate.client.gui.cases;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.gui.cases.render.CaseRenderUtils;
import su.ixneren.donate.client.gui.cases.render.ItemReceivedModalPane;
import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.donate.common.network.cases.OpenCaseRequestSkipPacket;
import su.ixneren.lib.api.animations.Animation;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.components.Tooltip;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;

public class GuiCaseRoll extends GuiScreenMeta {

    private final CaseData currentCase;
    /**
     * Strip content in display order; index 312 holds the reward.
     */
    private final List<IDonateItem> randomItems;
    private List<String> tooltip;
    private final Animation legendaryAnimationOne = CaseRenderUtils.createLegendaryItemAnimation(Animation.of(6530L));
    private final Animation legendaryAnimationTwo = CaseRenderUtils.createLegendaryItemAnimation(Animation.of(3170L));
    private final Animation caseAnimationOne = CaseRenderUtils.createCaseBackgroundAnimation(Animation.of(6530L));
    private final Animation caseAnimationTwo = CaseRenderUtils.createCaseBackgroundAnimation(Animation.of(4370L));
    /**
     * Eased strip position measured in items, moving from 0 toward randomItems.size().
     */
    private float currentPos = 0;
    /**
     * On each frame currentPos moves by 1/divider of the remaining distance. The value is 100 at
     * first and becomes 10 after skip is pressed.
     */
    private int divider = 100;
    /**
     * A value in (-1, 1) that shifts where inside the reward the strip comes to rest.
     */
    private final float randomValue;
    /**
     * Time at which the strip first came to rest with no modal open; it stays 0 until then.
     */
    private long stopped = 0L;
    private final boolean legendary;
    /**
     * Passed through unchanged in the skip packet sent to the server.
     */
    private final int hashCode;

    public GuiCaseRoll(GuiCaseInfo previousGui, IDonateItem reward, boolean legendary, int hashCode) {
        super("case_roll");
        setHideCrosshair(true);
        setPreviousGui(previousGui);
        currentCase = previousGui.currentCase;
        this.legendary = legendary;
        this.hashCode = hashCode;
        randomItems = new ArrayList<>();
        // legendary decides which of the case's item pools fills the 500 slots.
        for (int i = 0; i < 500; i++)
            randomItems.add(legendary ? currentCase.getRandomLegendaryItem() : currentCase.getRandomItemWithRarity());
        // The roll comes to rest around index 312, so the reward goes there
        randomItems.set(312, reward);
        // If items 311 and 313 have equal rarity weight, the sign of randomValue is a coin flip.
        // Otherwise it is positive when 313 weighs more and negative when 311 does. A positive
        // value makes the strip rest nearer the 311 side of the reward, and a negative one nearer
        // the 313 side.
        boolean same = randomItems.get(313).getRarityWeight() == randomItems.get(311).getRarityWeight();
        boolean leftIsBetter = randomItems.get(313).getRarityWeight() > randomItems.get(311).getRarityWeight();
        // Reads the client world's random source, so a world must be loaded when this screen is
        // built.
        Random rand = Minecraft.getMinecraft().theWorld.rand;
        float randomV = rand.nextFloat();
        float randomSigned = rand.nextInt(2) == 0 ? -randomV : randomV;
        float sideValue = leftIsBetter ? randomV : -randomV;
        this.randomValue = same ? randomSigned : sideValue;
    }

    @Override
    public void initGui() {
        super.initGui();
    }

    @Override
    public void drawScreen(int x, int y, float ticks) {
        // Every animation advances once per frame, before anything is drawn.
        caseAnimationOne.cycle();
        caseAnimationTwo.cycle();
        legendaryAnimationOne.cycle();
        legendaryAnimationTwo.cycle();
        super.drawScreen(x, y, ticks);
        GL11.glPushMatrix();
        RenderUtils.drawRect(0, 0, width, height, MetaAsset.of("metadonate", "textures/gui/cases/background.png"));
        CaseRenderUtils.drawBackgroundAnimation(
            width / 2F - ScaleManager.get(810) / 2F,
            ScaleManager.get(203),
            ScaleManager.get(810), ScaleManager.get(810),
            0,
            caseAnimationOne,
            currentCase.getDisplayNameColorDecoded(),
            MetaAsset.of("metadonate", "textures/gui/cases/animation_sphere.png")
        );
        CaseRenderUtils.drawBackgroundAnimation(
            width / 2F - ScaleManager.get(810) / 2F,
            ScaleManager.get(203),
            ScaleManager.get(810), ScaleManager.get(810),
            45,
            caseAnimationTwo,
            currentCase.getDisplayNameColorDecoded(),
            MetaAsset.of("metadonate", "textures/gui/cases/animation_sphere.png")
        );
        RenderUtils.drawRect(
            width / 2F - ScaleManager.get(600) / 2F,
            ScaleManager.get(296),
            ScaleManager.get(600), ScaleManager.get(600),
            MetaAsset.of(currentCase.getTextureLocation())
        );
        // Dark band behind the strip and the title.
        RenderUtils.drawColoredRectWidthHeight(0, ScaleManager.get(276), width, ScaleManager.get(640), Color.BLACK, 0.5F);
        drawCaseContents(ScaleManager.get(488));
        drawUI();
        if (tooltip != null) Tooltip.draw(this, mouseX + ScaleManager.get(20), mouseY - ScaleManager.get(20), 0, tooltip);
        if (getCurrentModalPane() != null) getCurrentModalPane().draw(mouseX, mouseY, true);
        else layer = 0;
        GL11.glPopMatrix();
    }

    public void drawUI() {
        // Shadow pass: the same title is drawn 7 lower and to the right in the shadow color,
        // before the main text so that it sits beneath it.
        CustomFontRenderer.drawString(
            FontTypes.minecraftFive,
            "#3F3F3FОткрываем §r" + currentCase.getDisplayName() + "...",
            width / 2F + ScaleManager.get(7),
            ScaleManager.get(383) + ScaleManager.get(7),
            ScaleManager.get(56),
            currentCase.getDisplayNameShadowColorDecoded().getRGB(),
            PlaceType.CENTERED
        );
        CustomFontRenderer.drawString(
            FontTypes.minecraftFive,
            "§fОткрываем §r" + currentCase.getDisplayName() + "...",
            width / 2F,
            ScaleManager.get(383),
            ScaleManager.get(56),
            currentCase.getDisplayNameColorDecoded().getRGB(),
            PlaceType.CENTERED
        );
        // The 5-wide white bar at the screen center is the marker the strip stops under, and the
        // grey bar offset by 5 is its shadow.
        RenderUtils.drawColoredRectWidthHeight(
            width / 2F,
            ScaleManager.get(469),
            ScaleManager.get(5),
            ScaleManager.get(238),
            Color.WHITE,
            1F
        );
        RenderUtils.drawColoredRectWidthHeight(
            width / 2F + ScaleManager.get(5),
            ScaleManager.get(469) + ScaleManager.get(5),
            ScaleManager.get(5),
            ScaleManager.get(238),
            Color.decode("#3F3F3F"),
            1F
        );
        // Skip only makes the easing ten times faster and tells the server. The resting point and
        // the reward pane stay the same.
        if (GuiCaseInfo.drawGradientButton(
            this,
            width / 2F - (ScaleManager.get(326) / 2F),
            ScaleManager.get(713),
            ScaleManager.get(326),
            ScaleManager.get(96),
            legendary ? Color.decode("#FEE956") : Color.decode("#FFFF55"),
            legendary ? Color.decode("#EA7614") : Color.decode("#00AA00"),
            0,
            true
        ) && isClicked()) {
            divider = 10;
            new OpenCaseRequestSkipPacket(hashCode).sendToServer();
        }
        CustomFontRenderer.drawString(
            FontTypes.minecraftFive,
            "Пропустить",
            width / 2F,
            ScaleManager.get(713) + ScaleManager.get(22),
            ScaleManager.get(32),
            0xFFFFFF,
            PlaceType.CENTERED
        );
    }

    public void drawCaseContents(float y) {
        float itemWidth = ScaleManager.get(200);
        float itemHeight = ScaleManager.get(200);
        float space = ScaleManager.get(10);
        // Ease-out: with divider 100, the first step from 0 is 5 items and the next is 4.95. Once
        // a step falls below 0.001 (under 0.1 items left at divider 100), it is set to 0 and the
        // strip counts as stopped.
        float change = (randomItems.size() - currentPos) / divider;
        if (change < 0.001F) change = 0;
        currentPos += change;
        // The rest time is recorded once, and the reward pane opens 500 ms later. While that pane
        // is open, getCurrentModalPane() is non-null, so no second pane is created.
        if (change == 0 && getCurrentModalPane() == null) {
            if (stopped == 0L) stopped = System.currentTimeMillis();
        }
        if (stopped != 0L && getCurrentModalPane() == null) {
            if (stopped + 500L < System.currentTimeMillis())
                setCurrentModalPane(new ItemReceivedModalPane(this, 300, null, randomItems.get(312)));
        }
        // In unscaled units the strip is 500·200 + 499·10 = 104990 long. At rest currentPos is
        // about 500, so with randomValue 0 the shift is 104990·500/800 ≈ 65619, which is 312.47
        // slots of 210 and lands inside item 312. A randomValue of 1 gives 312.08 and -1 gives
        // 312.86, both still inside item 312.
        float startingX = width / 2F - (((itemWidth * randomItems.size() + space * (randomItems.size() - 1))) * (currentPos / (randomItems.size() + 300 + randomValue)));
        float itemX;
        int count = 0;
        tooltip = null;
        GL11.glPushMatrix();
        for (IDonateItem item : randomItems) {
            itemX = startingX + (count * (itemWidth + space));
            // Only items whose box overlaps the screen horizontally are drawn and hit-tested.
            if (itemX <= width && itemX >= -itemWidth) {
                List<String> temp = CaseRenderUtils.drawDonateItem(
                    itemX,
                    y,
                    itemWidth, itemHeight,
                    item,
                    legendaryAnimationOne, legendaryAnimationTwo
                );
                // The hovered item's tooltip lines are kept so drawScreen can draw them after the
                // strip.
                if (isHover(itemX, y, itemWidth, itemHeight, 0)) tooltip = temp;
            }
            count++;
        }
        GL11.glPopMatrix();
    }
}
