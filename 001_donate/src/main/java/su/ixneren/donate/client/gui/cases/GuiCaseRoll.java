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
    private final List<IDonateItem> randomItems;
    private List<String> tooltip;
    private final Animation legendaryAnimationOne = CaseRenderUtils.createLegendaryItemAnimation(Animation.of(6530L));
    private final Animation legendaryAnimationTwo = CaseRenderUtils.createLegendaryItemAnimation(Animation.of(3170L));
    private final Animation caseAnimationOne = CaseRenderUtils.createCaseBackgroundAnimation(Animation.of(6530L));
    private final Animation caseAnimationTwo = CaseRenderUtils.createCaseBackgroundAnimation(Animation.of(4370L));
    private float currentPos = 0F;
    /**
     * Each frame the strip covers 1/divider of its remaining distance. Lowering it to 10 makes the
     * strip settle much faster.
     */
    private int divider = 100;
    private final float randomValue;
    private long stopped = 0L;
    private final boolean legendary;
    /**
     * Only passed back with the skip request.
     */
    private final int hashCode;

    public GuiCaseRoll(GuiCaseInfo previousGui, IDonateItem reward, boolean legendary, int hashCode) {
        super("case_roll");
        setHideCrosshair(true);
        setPreviousGui(previousGui);
        this.currentCase = previousGui.currentCase;
        this.legendary = legendary;
        this.hashCode = hashCode;
        this.randomItems = new ArrayList<>();
        // Filler for the strip. A legendary roll draws only from the legendary pool.
        for (int i = 0; i < 500; i++) {
            randomItems.add(legendary ? currentCase.getRandomLegendaryItem() : currentCase.getRandomItemWithRarity());
        }
        // The reward must sit at index 312, because drawCaseContents stops the strip with that
        // slot under the centre marker.
        this.randomItems.set(312, reward);

        // Only the reward's neighbours at 311 and 313 are compared. This picks the sign of
        // randomValue, which decides which side of the reward tile the marker stops on.
        boolean same = this.randomItems.get(313).getRarityWeight() == this.randomItems.get(311).getRarityWeight();
        boolean leftIsBetter = this.randomItems.get(313).getRarityWeight() > this.randomItems.get(311).getRarityWeight();

        Random rand = Minecraft.func_71410_x().field_71441_e.field_73012_v;
        float randomV = rand.nextFloat();
        // randomValue is in (-1, 1). When both neighbours have equal weight, the sign is a coin
        // flip.
        float randomSinged = rand.nextInt(2) == 0 ? -randomV : randomV;
        float sideValue = leftIsBetter ? randomV : -randomV;
        this.randomValue = same ? randomSinged : sideValue;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
    }

    @Override
    public void func_73863_a(int x, int y, float ticks) {
        // Cycled before drawing so both layers use this frame's progress. The different durations
        // keep the layers out of phase.
        this.caseAnimationOne.cycle();
        this.caseAnimationTwo.cycle();
        this.legendaryAnimationOne.cycle();
        this.legendaryAnimationTwo.cycle();
        super.func_73863_a(x, y, ticks);
        GL11.glPushMatrix();
        RenderUtils.drawRect(0, 0, this.field_146294_l, this.field_146295_m, MetaAsset.of("metadonate", "textures/gui/background.png"));

        CaseRenderUtils.drawBackgroundAnimation(
                this.field_146294_l / 2F - ScaleManager.get(810F) / 2F, ScaleManager.get(203F),
                ScaleManager.get(810F), ScaleManager.get(810F),
                0,
                this.caseAnimationOne, currentCase.getDisplayNameColorDecoded(), MetaAsset.of("metadonate", "textures/gui/cases/animation_sphere.png")
        );
        CaseRenderUtils.drawBackgroundAnimation(
                this.field_146294_l / 2F - ScaleManager.get(810F) / 2F, ScaleManager.get(203F),
                ScaleManager.get(810F), ScaleManager.get(810F),
                45F,
                this.caseAnimationTwo, currentCase.getDisplayNameColorDecoded(), MetaAsset.of("metadonate", "textures/gui/cases/animation_sphere.png")
        );
        RenderUtils.drawRect(
                this.field_146294_l / 2F - ScaleManager.get(600F) / 2F, ScaleManager.get(296F),
                ScaleManager.get(600F),
                ScaleManager.get(600F),
                MetaAsset.of(currentCase.getTextureLocation())
        );

        RenderUtils.drawColoredRectWidthHeight(0, ScaleManager.get(276F), this.field_146294_l, ScaleManager.get(640F), Color.BLACK, 0.5F);
        drawCaseContents(ScaleManager.get(488F));
        drawUI();
        if (this.tooltip != null)
            Tooltip.draw(this, mouseX + ScaleManager.get(20F), mouseY - ScaleManager.get(20F), 0, this.tooltip);
        if (getCurrentModalPane() != null) getCurrentModalPane().draw(mouseX, mouseY, true);
        else layer = 0;
        GL11.glPopMatrix();
    }

    public void drawUI() {
        CustomFontRenderer.drawString(
                FontTypes.minecraftFive, "#3F3F3FОткрываем §r" + currentCase.getDisplayName() + "...",
                this.field_146294_l / 2F + ScaleManager.get(7F), ScaleManager.get(383F) + ScaleManager.get(7F),
                ScaleManager.get(56F),
                currentCase.getDisplayNameShadowColorDecoded().getRGB(),
                PlaceType.CENTERED
        );
        CustomFontRenderer.drawString(
                FontTypes.minecraftFive, "§fОткрываем §r" + currentCase.getDisplayName() + "...",
                this.field_146294_l / 2F, ScaleManager.get(383F),
                ScaleManager.get(56F),
                currentCase.getDisplayNameColorDecoded().getRGB(),
                PlaceType.CENTERED
        );
        // The centre marker, with its darker copy offset by 5 as a shadow.
        RenderUtils.drawColoredRectWidthHeight(this.field_146294_l / 2F, ScaleManager.get(469F), ScaleManager.get(5F), ScaleManager.get(238F), Color.WHITE, 1);
        RenderUtils.drawColoredRectWidthHeight(this.field_146294_l / 2F + ScaleManager.get(5F), ScaleManager.get(469F) + ScaleManager.get(5F), ScaleManager.get(5F), ScaleManager.get(238F), Color.decode("#3F3F3F"), 1);
        if (
                GuiCaseInfo.drawGradientButton(
                        this,
                        this.field_146294_l / 2F - ScaleManager.get(326F) / 2F, ScaleManager.get(713F),
                        ScaleManager.get(326F), ScaleManager.get(96F),
                        legendary ? Color.decode("#FEE956") : Color.decode("#FFFF55"),
                        legendary ? Color.decode("#EA7614") : Color.decode("#00AA00"),
                        0,
                        true
                ) && isClicked()
        ) {
            // Every click that lands on the button sets the divider and sends a skip request.
            this.divider = 10;
            new OpenCaseRequestSkipPacket(hashCode).sendToServer();
        }
        CustomFontRenderer.drawString(
                FontTypes.minecraftFive, "Пропустить", this.field_146294_l / 2F, ScaleManager.get(713F) + ScaleManager.get(22F),
                ScaleManager.get(32F),
                0xFFFFFF,
                PlaceType.CENTERED
        );
    }

    public void drawCaseContents(float y) {
        float itemWidth = ScaleManager.get(200F);
        float itemHeight = ScaleManager.get(200F);
        float space = ScaleManager.get(10F);
        // This is an ease-out toward 500. The first frame moves 5.0, then 4.95, and so on, and the
        // step snaps to 0 once it drops below 0.001.
        float change = (randomItems.size() - currentPos) / divider;
        if (change < 0.001F) change = 0;
        currentPos += change;
        // The stop time is recorded once, on the first frame with no movement and no modal open.
        if (change == 0 && getCurrentModalPane() == null && stopped == 0) {
            this.stopped = System.currentTimeMillis();
        }
        // The reward modal shows 500 ms after the strip stops. Once a modal is open, the condition
        // fails, so it is not recreated every frame.
        if (stopped != 0 && getCurrentModalPane() == null && stopped + 500 < System.currentTimeMillis()) {
            setCurrentModalPane(new ItemReceivedModalPane(this, 300, null, randomItems.get(312)));
        }
        // At rest, currentPos is about 500, so the strip shifts 500/800 of its length. Unscaled
        // that is 0.625 * 104990 = 65619, which is the middle of slot 312 (65520 to 65720). A
        // randomValue of +1 stops it at about 65537, near the 311 side, and -1 at about 65700,
        // near the 313 side.
        float startingX = this.field_146294_l / 2F - ((itemWidth * randomItems.size()) + (space * (randomItems.size() - 1))) * (currentPos / (randomItems.size() + 300 + randomValue));
        int count = 0;
        // Reset each frame. If more than one tile is hovered, the last one drawn wins.
        tooltip = null;
        GL11.glPushMatrix();
        for (IDonateItem item : randomItems) {
            float itemX = startingX + count * (itemWidth + space);
            // Tiles fully off screen are skipped. count still advances so positions stay tied to
            // list index.
            if (!(itemX > this.field_146294_l || itemX < -itemWidth)) {
                List<String> temp = CaseRenderUtils.drawDonateItem(itemX, y, itemWidth, itemHeight, item, this.legendaryAnimationOne, this.legendaryAnimationTwo);
                if (isHover(itemX, y, itemWidth, itemHeight, 0)) {
                    tooltip = temp;
                }
            }
            count++;
        }
        GL11.glPopMatrix();
    }
}
