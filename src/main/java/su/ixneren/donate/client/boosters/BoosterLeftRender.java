/*
 * Draws one booster as a HUD entry: a square icon and, outside compact mode, the booster's
 * localized name to its right. It also supplies a tooltip with the name, who gave it, the time
 * remaining and a thank-you line. The getWidth and getHeight sizes describe the box that
 * renderContent later draws into. Compact mode shrinks the entry to the icon square alone.
 */
package su.ixneren.donate.client.boosters;

import java.util.Arrays;
import java.util.List;

import net.minecraft.util.StatCollector;

import su.ixneren.donate.common.data.boosters.DonateBooster;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.api.hud.AbstractLeftRender;
import su.ixneren.lib.api.text.TextUtils;

public class BoosterLeftRender extends AbstractLeftRender {
    protected static final IScaleValue SIZE = ScaleValue.of(38);

    protected final DonateBooster booster;

    @Override
    protected float getWidth(boolean isCompact) {
        // Compact width equals the height, giving a SIZE by SIZE square.
        if (isCompact) {
            return getHeight(true);
        }
        float textWidth = CustomFontRenderer.getStringWidth(
            FontTypes.minecraftRus,
            booster.getNameLocalized(),
            FONT_SIZE.get()
        );
        // Full width is icon + two edges + name + two paddings; e.g. icon 38, edges 2, name 60,
        // padding 4 gives 38+4+60+8 = 110.
        return
            SIZE.get() +
                EDGE_SIZE.get() * 2 +
                textWidth +
                X_PADDING.get() * 2;
    }

    @Override
    protected float getHeight(boolean isCompact) {
        return SIZE.get();
    }

    @Override
    protected void renderContent(float x, float y, float w, float h, boolean isCompact) {
        // The icon is drawn h by h, so it stays square at whatever height the caller passes.
        RenderUtils.drawRect(x, y, h, h, booster.getIconPath());
        if (!isCompact) {
            // The name starts past the icon, one edge and one padding, 6 scaled units below the
            // top.
            CustomFontRenderer.drawString(
                FontTypes.minecraftRus,
                booster.getNameLocalized(),
                x + SIZE.get() + EDGE_SIZE.get() + X_PADDING.get(),
                y + ScaleManager.get(6),
                FONT_SIZE.get()
            );
        }

    }
    @Override
    public List<String> generateTooltip() {
        // The §a code colours the name line green, and the empty string leaves a blank line before
        // the thanks.
        return Arrays.asList(
            "§a" + TextUtils.capitalize(booster.getNameLocalized()),
            StatCollector.translateToLocalFormatted("donate.boosters.by.tooltip", booster.getByName()),
            StatCollector.translateToLocalFormatted("donate.boosters.remained.tooltip", booster.getRemainedLocalized()),
            "",
            StatCollector.translateToLocal("donate.boosters.thx.tooltip")
        );
    }

    @Override
    public boolean isHandleTooltip() {
        // Always true, so every booster entry reports that it handles its own tooltip.
        return true;
    }

    /**
     * The booster is held by reference, and its name and remaining time are read again on each
     * call.
     */
    public BoosterLeftRender(DonateBooster booster) {
        this.booster = booster;
    }
}
