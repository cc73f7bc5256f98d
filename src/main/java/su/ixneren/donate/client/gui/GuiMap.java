/*
 * Shows a full-screen map that can be dragged and zoomed, whose locations and background come from
 * ConfigMap, with a close button, a hover tooltip and a fade-in. Building the screen fills the
 * variable list and the locked-location ids from skill levels. Then initGui fits the map to the
 * screen, and each drawScreen applies the drag, draws the map, its locations and the overlay, and
 * fades over the top. Pan is kept in 1080 reference units. Zoom is the sum of a base scale that
 * keeps the map covering the screen and a wheel zoom, and pan is re-clamped after most changes to
 * either.
 */
package su.ixneren.donate.client.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.donate.common.config.ConfigMap;
import su.ixneren.donate.common.data.map.MapLocationData;
import su.ixneren.donate.common.data.map.variables.BossVariable;
import su.ixneren.donate.common.data.map.variables.IVariable;
import su.ixneren.donate.common.data.map.variables.IntegerVariable;
import su.ixneren.donate.common.data.map.variables.TextVariable;
import su.ixneren.lib.api.animations.Animation;
import su.ixneren.lib.api.animations.AnimationState;
import su.ixneren.lib.api.animations.IAnimation;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.mcfonts.MinecraftFontHandler;
import su.ixneren.lib.handlers.branding.BrandingHandler;
import su.ixneren.lib.handlers.config.ConfigHandler;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.skill.EnumSkill;
import su.ixneren.mobs.common.entity.boss.EntityLavaLord;

/**
 * Pan and zoom state is static, so the map reopens at the last position and zoom. The initial
 * values only apply on first use and are re-clamped in initGui.
 */
public class GuiMap extends GuiScreenMeta {
    /**
     * Pan offsets in 1080 reference units, subtracted from the centred position, so a larger value
     * shifts the map left or up; the Original fields hold the pan at the last press so a drag is
     * measured from there.
     */
    private static float interactiveXTranslate = -550, interactiveXTranslateOriginal = 0;
    private static float interactiveYTranslate = -600, interactiveYTranslateOriginal = 0;

    /**
     * The total zoom is interactiveScale plus requiredScale: the first follows the wheel, the
     * second is raised when needed so the map still fills the screen.
     */
    private static float interactiveScale = 0.9F, requiredScale = 0;

    /**
     * Set by any mouse press and cleared by processTranslate on the first frame the left button is
     * up, so only a held left button keeps dragging.
     */
    private boolean isMoving;
    private static float lastMouseX, lastMouseY;

    /**
     * initGui empties this map each time the screen is shown.
     */
    public Map<String, Float> dynamicTextLength = new HashMap<>();

    public List<IVariable> variables = new ArrayList<>();
    public List<String> lockedLocations = new ArrayList<>();
    public EntityLiving boss;

    private Animation fadeAnimation;

    /**
     * The screen GuiList makes by name: the same map, with its own lists.
     */
    public GuiMap() {
        this(new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Both lists are the caller's own: three variables are appended, and locked ids are added to
     * the given list.
     */
    public GuiMap(List<IVariable> variables, List<String> lockedLocations) {
        super("map");
        this.setHideCrosshair(true);

        // A 250 ms fade whose two states take opacity from 1 down to 0, drawn as a black cover by
        // drawFade.
        fadeAnimation = Animation.of(250L)
                                 .addState(AnimationState.of(0).setOpacity(1))
                                 .addState(AnimationState.of(100).setOpacity(0));

        this.variables = variables;
        this.lockedLocations = lockedLocations;

        variables.add(new BossVariable("boss_timer"));
        variables.add(new TextVariable("gemworld"));
        variables.add(new IntegerVariable("unlocked_dungeon_floors", getDungeons()));

        for (MapLocationData location : ConfigMap.CONFIG_MAP.getData().locations) {
            // A location is locked only if it needs unlock, names a skill that matches an
            // EnumSkill id, and the player's level in that skill is below the required level; an
            // empty or unmatched skill id leaves it open.
            if (location.isRequiresUnlock() && !location.getSkillId().isEmpty()) {
                Arrays.stream(EnumSkill.values())
                      .filter(skill -> skill.getId().equals(location.getSkillId()))
                      .findFirst()
                      .ifPresent(skill -> {
                          if (
                              ClientDataHandler.getIntDataValue(skill.getLevelDataValueId()) <
                              location.getSkillLevel()
                          ) {
                              lockedLocations.add(location.getId());
                          }
                      });
            }
        }

        // The fade starts when the screen is built.
        this.fadeAnimation.start();
        // The sound plays when the screen object is built, not when it is displayed.
        Minecraft.getMinecraft()
                 .getSoundHandler()
                 .playSound(PositionedSoundRecord.func_147674_a(new ResourceLocation("metadonate", "song"), 1.0F));
    }

    /**
     * Builds a fresh boss entity in the current client world; initGui calls this each time the
     * screen is shown.
     */
    public void updateBoss() {
        boss = new EntityLavaLord(Minecraft.getMinecraft().theWorld);
        boss.setCustomNameTag("cancel");
    }

    /**
     * Maps the attack skill level to a floor count in steps of ten, for example 9 gives 0, 10 to
     * 19 give 1, 35 gives 3, and 50 or more gives 5.
     */
    public int getDungeons() {
        int attackLevel = ClientDataHandler.getIntDataValue(EnumSkill.ATTACK.getLevelDataValueId());

        if (attackLevel < 10) return 0;
        if (attackLevel >= 50) return 5;
        if (attackLevel >= 40) return 4;
        if (attackLevel >= 30) return 3;
        if (attackLevel >= 20) return 2;

        return 1;
    }

    @Override
    public void initGui() {
        super.initGui();
        // Recomputes the fit scale with no zoom change, then re-clamps the stored pan, because
        // width and height may differ from the last time the screen was shown.
        dynamicTextLength.clear();
        updateBoss();
        calculateRequiredScale(0);
        applyTranslateX(interactiveXTranslate);
        applyTranslateY(interactiveYTranslate);

        // Configs are reloaded only when ConfigMap reports that the screen needs an update.
        if (ConfigMap.needUpdateGui()) {
            ConfigHandler.initConfigs(true);
        }
    }

    @Override
    public void drawScreen(int x, int y, float ticks) {
        // The animation is advanced before anything is drawn, so drawFade at the end uses this
        // frame's opacity.
        fadeAnimation.update();

        super.drawScreen(x, y, ticks);

        // The map, overlay and any modal pane are drawn inside one matrix push, while the fade is
        // drawn after the pop so it covers all of them.
        GL11.glPushMatrix();
        processTranslate();
        RenderUtils.drawColoredRect(0, 0, this.width, this.height, Color.BLACK, 1);

        drawInteractiveContent();
        drawOverlay();

        // With no modal pane open, layer is reset to 0.
        if (this.getCurrentModalPane() != null) getCurrentModalPane().draw(mouseX, mouseY, true);
        else layer = 0;

        GL11.glPopMatrix();

        drawFade(fadeAnimation);
    }

    public void drawFade(IAnimation animation) {
        if (animation.isRunning()) {
            float opacity = animation.getOpacity();

            RenderUtils.drawColoredRect(0, 0, width, height, Color.BLACK, opacity);
        }
    }

    public void drawOverlay() {
        // The close button is an 80 by 70 box whose left edge is 180 scaled units from the right
        // edge; hovering swaps its texture, and a click while hovering closes the screen.
        boolean isCloseHover = this.isHover(
            width - ScaleManager.get(180),
            ScaleManager.get(100),
            ScaleManager.get(80),
            ScaleManager.get(70),
            0
        );

        RenderUtils.drawRect(
            width - ScaleManager.get(180),
            ScaleManager.get(100),
            ScaleManager.get(80),
            ScaleManager.get(70),
            MetaAsset.of(
                "metadonate",
                "textures/gui/map/" + (isCloseHover
                    ? "close_hover.png"
                    : "close.png")
            )
        );

        if (isCloseHover && this.isClicked()) {
            this.exitGui();
        }
    }

    /**
     * Runs once per frame from drawScreen before the map is drawn, so a drag shows up in the same
     * frame.
     */
    public void processTranslate() {
        boolean leftButtonDown = Mouse.isButtonDown(0);

        // The mouse delta since the press is divided by the total scale and taken back to the 1080
        // reference, so the map follows the cursor at any zoom and screen size. It is added to the
        // translation saved at the press, not to the current one.
        if (isMoving && lastMouseX != 0)
            applyTranslateX(unGet((lastMouseX - mouseX) / getTotalScale()) + interactiveXTranslateOriginal);

        if (isMoving && lastMouseY != 0)
            applyTranslateY(unGet((lastMouseY - mouseY) / getTotalScale()) + interactiveYTranslateOriginal);

        if (!leftButtonDown) isMoving = false;
    }

    /**
     * Keeps the map's horizontal edges outside the screen. Example: width 1920 and a scaled map
     * 2400 wide give a centred left edge of -240. A pan that would put the left edge above 0 is
     * set to unGet(-240 / scale), and one that would leave a gap at the right is set to unGet(240
     * / scale). The right-hand check uses the unclamped edge, so it wins if both apply.
     */
    public void applyTranslateX(float translation) {
        float x = this.width / 2f - getMapWidthScaled() / 2f;
        float newX = x - ScaleManager.get(translation) * getTotalScale();

        if (newX > 0) translation = unGet((this.width / 2f - getMapWidthScaled() / 2f) / getTotalScale());

        if (newX + getMapWidthScaled() < width)
            translation = unGet((-this.width / 2f + getMapWidthScaled() / 2f) / getTotalScale());

        interactiveXTranslate = translation;
    }

    /**
     * Same clamp as applyTranslateX, applied to the top and bottom edges against the screen
     * height.
     */
    public void applyTranslateY(float translation) {
        float y = this.height / 2f - getMapHeightScaled() / 2f;
        float newY = y - ScaleManager.get(translation) * getTotalScale();

        if (newY > 0) translation = unGet((this.height / 2f - getMapHeightScaled() / 2f) / getTotalScale());

        if (newY + getMapHeightScaled() < height)
            translation = unGet((-this.height / 2f + getMapHeightScaled() / 2f) / getTotalScale());

        interactiveYTranslate = translation;
    }

    /**
     * Returns value * 1080 / ScaleManager.scaleValue. This class uses it to turn screen lengths
     * back into the reference units that ScaleManager.get takes; for a positive scaleValue and a
     * value of 0 the float division yields 0.
     */
    public static float unGet(float value) {
        return 1080 / (ScaleManager.scaleValue / value);
    }

    private void drawInteractiveContent() {
        // The map is centred on the screen and then shifted by the pan scaled to the current zoom;
        // drawLocations gets the same origin so the markers stay on the background.
        float interactiveX = this.width / 2f -
            getMapWidthScaled() / 2f -
            ScaleManager.get(interactiveXTranslate) * getTotalScale();

        float interactiveY = this.height / 2f -
            getMapHeightScaled() / 2f -
            ScaleManager.get(interactiveYTranslate) * getTotalScale();

        RenderUtils.drawRect(
            interactiveX,
            interactiveY,
            getMapWidthScaled(),
            getMapHeightScaled(),
            MetaAsset.of(
                "metadonate",
                "textures/gui/map/" + Objects.requireNonNull(BrandingHandler.getProject()).getServerId() + "/background.png"
            )
        );

        drawLocations(interactiveX, interactiveY);
    }

    public void drawLocations(float interactiveX, float interactiveY) {
        // Each location draws itself and returns its tooltip lines; when several return lines, the
        // last one in config order is shown, and an empty list draws nothing.
        List<String> tooltip = Collections.emptyList();

        for (MapLocationData location : ConfigMap.CONFIG_MAP.getData().locations) {
            List<String> temp = location.draw(this, interactiveX, interactiveY, 0);

            if (!temp.isEmpty()) tooltip = temp;
        }

        drawLocationTooltip(tooltip);
    }

    public void drawLocationTooltip(List<String> tooltip) {
        // The tooltip is drawn in its own matrix scaled by this factor, so the measured extents
        // are multiplied by it before they are tested against the screen edges.
        float scale = ScaleManager.get(2.5);

        GL11.glPushMatrix();

        // Measure-only calls at the origin return the right edge left + maxWidth + 6 and the
        // bottom top + contentHeight + 6. For example, 3 lines with a widest line of 100 give 118
        // and 24 before scaling.
        float tooltipWidth = drawMcTooltip(
            tooltip,
            0,
            0,
            MinecraftFontHandler.getInstance().getFontRenderer("minecraft_rus"),
            false,
            true
        ) * scale;

        float tooltipHeight = drawMcTooltip(
            tooltip,
            0,
            0,
            MinecraftFontHandler.getInstance().getFontRenderer("minecraft_rus"),
            false,
            false
        ) * scale;

        float x = mouseX, y = mouseY;

        // A tooltip that would run past the right edge is flipped to the left of the cursor, with
        // a 10-unit gap; one that would run past the bottom is pushed up to end at the bottom
        // edge.
        if (x + tooltipWidth > width)
            x = x - tooltipWidth - ScaleManager.get(10);

        if (y + tooltipHeight > height)
            y = height - tooltipHeight;

        GL11.glTranslatef(x, y, 0);
        GL11.glScalef(scale, scale, 1);

        drawMcTooltip(
            tooltip,
            0,
            0,
            MinecraftFontHandler.getInstance().getFontRenderer("minecraft_rus"),
            true,
            true
        );


        // The colour is reset so that what is drawn next is not tinted by the tooltip's last
        // colour.
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glPopMatrix();
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();

        int wheelChange = Mouse.getDWheel();

        // The wheel delta is divided by 2000 to get the zoom change, so a delta of 120 changes the
        // zoom by 0.06 and a delta of 0 re-clamps at the same zoom.
        applyScroll(wheelChange / 2000.0F);
    }

    public void applyScroll(float mouseWheelChange) {
        calculateRequiredScale(mouseWheelChange);
    }

    /**
     * If the zoom would go above 1.85, the wheel part is set so that the total is exactly 1.85,
     * and pan is not re-clamped. If the new zoom would leave the map narrower or shorter than the
     * screen, the zoom change is dropped and the base scale is set so the map just fills that
     * side. Example: a map 2000 wide scaled, screen 1920, base 0.1, wheel 0.9, change -0.1 gives
     * 1800 < 1920, so base becomes 1920 / 2000 - 0.9 = 0.06.
     */
    public void calculateRequiredScale(float add) {
        if (getTotalScale() + add > 1.85F) {
            setInteractiveScale(1.85F - getRequiredScale());

            return;
        }

        float value = getInteractiveScale() + add;

        if ((getRequiredScale() + value) *
            ScaleManager.get(ConfigMap.CONFIG_MAP.getData().getMapWidth()) < width) {
            setRequiredScale(
                width /
                    ScaleManager.get(ConfigMap.CONFIG_MAP.getData().getMapWidth()) -
                    getInteractiveScale()
            );

            // Every branch that changes the fit re-clamps pan, because the map's size on screen
            // has changed.
            applyTranslateX(interactiveXTranslate);
            applyTranslateY(interactiveYTranslate);

            return;
        }

        if ((getRequiredScale() + value) *
            ScaleManager.get(ConfigMap.CONFIG_MAP.getData().getMapHeight()) < height) {
            setRequiredScale(
                height /
                    ScaleManager.get(ConfigMap.CONFIG_MAP.getData().getMapHeight()) -
                    getInteractiveScale()
            );

            applyTranslateX(interactiveXTranslate);
            applyTranslateY(interactiveYTranslate);

            return;
        }

        setInteractiveScale(value);

        applyTranslateX(interactiveXTranslate);
        applyTranslateY(interactiveYTranslate);
    }

    public static float getTotalScale() {
        return getInteractiveScale() + getRequiredScale();
    }

    public static float getInteractiveScale() {
        return interactiveScale;
    }

    public static float getRequiredScale() {
        return requiredScale;
    }

    public static void setInteractiveScale(float interactiveScale) {
        GuiMap.interactiveScale = interactiveScale;
    }

    public static void setRequiredScale(float requiredScale) {
        GuiMap.requiredScale = requiredScale;
    }

    @Override
    protected void mouseClicked(int x, int y, int button) {
        // Any button starts a drag from the current cursor and pan, but processTranslate ends it
        // as soon as the left button is up.
        super.mouseClicked(x, y, button);

        updateMoveValues();

        isMoving = true;
    }

    public void updateMoveValues() {
        lastMouseX = mouseX;
        lastMouseY = mouseY;

        interactiveXTranslateOriginal = interactiveXTranslate;
        interactiveYTranslateOriginal = interactiveYTranslate;
    }

    /**
     * The configured map size in reference units, converted to screen pixels and multiplied by the
     * total zoom.
     */
    public static float getMapWidthScaled() {
        return getInteractive(ConfigMap.CONFIG_MAP.getData().getMapWidth());
    }

    public static float getMapHeightScaled() {
        return getInteractive(ConfigMap.CONFIG_MAP.getData().getMapHeight());
    }

    public static float getInteractive(float value) {
        return ScaleManager.get(value) * getTotalScale();
    }

    /**
     * Narrows the double to float and defers to the float overload.
     */
    public static float getInteractive(double value) {
        return getInteractive((float) value);
    }

    public static void drawEmptyColoredRect(
        float xPos,
        float yPos,
        float width,
        float height,
        float strokeSize,
        Color strokeColor,
        float opacity
    ) {
        // The top and bottom strips span the full width; the side strips are given as corner
        // coordinates and run only between them, so no pixel is drawn twice and corners keep the
        // same opacity.
        RenderUtils.drawColoredRectWidthHeight(xPos, yPos, width, strokeSize, strokeColor, opacity);
        RenderUtils.drawColoredRectWidthHeight(
            xPos,
            yPos + height - strokeSize,
            width,
            strokeSize,
            strokeColor,
            opacity
        );
        RenderUtils.drawColoredRect(
            xPos,
            yPos + strokeSize,
            xPos + strokeSize,
            yPos + height - strokeSize,
            strokeColor,
            opacity
        );
        RenderUtils.drawColoredRect(
            xPos + width - strokeSize,
            yPos + strokeSize,
            xPos + width,
            yPos + height - strokeSize,
            strokeColor,
            opacity
        );
    }

    /**
     * Either draws a vanilla-style tooltip or only measures it. With draw false it returns its
     * right edge or its bottom edge, chosen by returnWidth; it returns 0 for an empty list or
     * after drawing.
     */
    public int drawMcTooltip(
        List<String> tooltip,
        int xPos,
        int yPos,
        FontRenderer font,
        boolean draw,
        boolean returnWidth
    ) {
        if (!tooltip.isEmpty()) {
            int maxWidth = 0;

            for (String line : tooltip) {
                int lineWidth = font.getStringWidth(line);

                if (lineWidth > maxWidth) {
                    maxWidth = lineWidth;
                }
            }

            int left = xPos + 12;
            int top = yPos - 12;
            // The first line is 8 high, followed by a 2-pixel gap, and each further line adds 10,
            // which matches the steps in the drawing loop below.
            int contentHeight = 8;

            if (tooltip.size() > 1) {
                contentHeight += 2 + (tooltip.size() - 1) * 10;
            }

            if (left + maxWidth > this.width) {
                left -= 28 + maxWidth;
            }

            if (top + contentHeight + 6 > this.height) {
                top = this.height - contentHeight - 6;
            }

            if (!draw)
                return returnWidth
                    ? left + maxWidth + 6
                    : top + contentHeight + 6;

            // The raised z level puts the tooltip in front of items drawn earlier; both levels are
            // reset to 0 after drawing.
            this.zLevel = 300.0F;
            this.itemRender.zLevel = 300.0F;

            int bgColor = 0xF0100010;

            // Five fills form the background: a top and bottom sliver, the main body, and left and
            // right slivers, which leaves the four outer corner pixels empty.
            this.drawGradientRect(left - 3, top - 4, left + maxWidth + 3, top - 3, bgColor, bgColor);
            this.drawGradientRect(
                left - 3,
                top + contentHeight + 3,
                left + maxWidth + 3,
                top + contentHeight + 4,
                bgColor,
                bgColor
            );
            this.drawGradientRect(
                left - 3,
                top - 3,
                left + maxWidth + 3,
                top + contentHeight + 3,
                bgColor,
                bgColor
            );
            this.drawGradientRect(left - 4, top - 3, left - 3, top + contentHeight + 3, bgColor, bgColor);
            this.drawGradientRect(
                left + maxWidth + 3,
                top - 3,
                left + maxWidth + 4,
                top + contentHeight + 3,
                bgColor,
                bgColor
            );

            int borderColor = 0x505000FF;
            // Halves each of the red, green and blue channels while keeping alpha, giving a darker
            // end colour for the vertical border gradients.
            int borderColorEnd = (borderColor & 0xFEFEFE) >> 1 | borderColor & 0xFF000000;

            this.drawGradientRect(
                left - 3,
                top - 3 + 1,
                left - 3 + 1,
                top + contentHeight + 3 - 1,
                borderColor,
                borderColorEnd
            );
            this.drawGradientRect(
                left + maxWidth + 2,
                top - 3 + 1,
                left + maxWidth + 3,
                top + contentHeight + 3 - 1,
                borderColor,
                borderColorEnd
            );
            this.drawGradientRect(left - 3, top - 3, left + maxWidth + 3, top - 3 + 1, borderColor, borderColor);
            this.drawGradientRect(
                left - 3,
                top + contentHeight + 2,
                left + maxWidth + 3,
                top + contentHeight + 3,
                borderColorEnd,
                borderColorEnd
            );

            for (int i = 0; i < tooltip.size(); ++i) {
                String text = tooltip.get(i);

                font.drawStringWithShadow(text, left, top, -1);

                if (i == 0) {
                    top += 2;
                }

                top += 10;
            }

            this.zLevel = 0.0F;
            this.itemRender.zLevel = 0.0F;
        }

        return 0;
    }

}
