/*
 * Holds one clickable map location: its layout in map units, textures, icon items, unlock
 * settings, chat command and tooltip templates, read from JSON field names or from a byte buffer.
 * toBytes and fromBytes move the same fields in the same fixed order, and each tooltip list is
 * preceded by an int count. On the client, draw renders the location body and its info panel with
 * an icon and data text, and handles hover and click on the icon. Text templates are filled by
 * parseVariables, which replaces %name% tokens with values from the GuiMap's variable list.
 */
package su.ixneren.donate.common.data.map;

import com.google.gson.annotations.SerializedName;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.gui.GuiMap;
import su.ixneren.donate.common.data.map.variables.IVariable;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.datasync.DataSerializer;
import su.ixneren.lib.utils.RegexUtils;

/**
 * Each instance is one location entry. GuiMap supplies the lock set, the variables and the drawing
 * helpers, and the location keeps only its own cached item stacks.
 */
public class MapLocationData implements DataSerializer {

    /**
     * Key for the lock lookup, for the per-location text width cache and for the special boss
     * rendering in draw.
     */
    @SerializedName("id")
    private String id;

    /**
     * Body rectangle in map units. draw converts each value with GuiMap.getInteractive and offsets
     * it by the map origin.
     */
    @SerializedName("xPos")
    private double xPos;
    @SerializedName("yPos")
    private double yPos;
    @SerializedName("width")
    private double width;
    @SerializedName("height")
    private double height;
    /**
     * Zero means fall back to width or height; see getInteractiveWidth.
     */
    @SerializedName("interactiveWidth")
    private double interactiveWidth;
    @SerializedName("interactiveHeight")
    private double interactiveHeight;

    /**
     * Info panel box in map units. The panel itself is drawn at ScaleManager size, centered inside
     * this box.
     */
    @SerializedName("infoXPos")
    private double infoXPos;
    @SerializedName("infoYPos")
    private double infoYPos;
    @SerializedName("infoWidth")
    private double infoWidth;
    @SerializedName("infoHeight")
    private double infoHeight;
    /**
     * Vertical offset of the data text below the panel top, passed through ScaleManager.
     */
    @SerializedName("dataTextYOffset")
    private double dataTextYOffset;
    /**
     * Template with %name% tokens, filled by getDataText.
     */
    @SerializedName("dataText")
    private String dataText;


    /**
     * The body texture is drawn only when both this and lockedTexture are non-empty, and the lock
     * state picks between them.
     */
    @SerializedName("unlockedTexture")
    private String unlockedTexture;
    @SerializedName("lockedTexture")
    private String lockedTexture;
    /**
     * An empty value skips the panel background, while the icon and data text still draw.
     */
    @SerializedName("infoTexture")
    private String infoTexture;

    /**
     * Item ids in domain:name form; the getters split on the colon and need both parts.
     */
    @SerializedName("unlockedIconItemId")
    private String unlockedIconItemId;
    @SerializedName("lockedIconItemId")
    private String lockedIconItemId;

    /**
     * These three are only read through getters here; draw takes the lock state from the map's
     * locked set, not from them.
     */
    @SerializedName("requiresUnlock")
    private boolean requiresUnlock;
    @SerializedName("skillId")
    private String skillId;
    @SerializedName("skillLevel")
    private int skillLevel;

    /**
     * Sent as a chat message with a leading slash added, so it is stored without one.
     */
    @SerializedName("command")
    private String command;
    @SerializedName("displayName")
    private String displayName;
    /**
     * Lines may contain %name% tokens; getTooltipInfo fills them and adds a title line and a
     * footer line.
     */
    @SerializedName("unlockedTooltip")
    private List<String> unlockedTooltip;
    @SerializedName("lockedTooltip")
    private List<String> lockedTooltip;
    // guiItems

    private transient ItemStack unlockedItemStack, lockedItemStack;

    /**
     * Captures the text between a percent sign and the next one, which may not contain a double
     * quote. For example, "%coins%" yields group "coins".
     */
    public static final Pattern VARIABLE_PATTERN = Pattern.compile("%([^\"]*?)%");

    /**
     * Leaves every field at its default, so the strings stay null until fromBytes or a
     * deserializer fills them; draw and toBytes need them set.
     */
    public MapLocationData() {
    }

    /**
     * Copies each argument as given, so the tooltip lists are kept by reference; getTooltipInfo
     * builds new lists and does not change them.
     */
    public MapLocationData(
        String id,
        // boundsValue
        double xPos,
        double yPos,
        double width,
        double height,
        // interactiveBounds
        double interactiveWidth,
        double interactiveHeight,
        // info bounds
        double infoXPos,
        double infoYPos,
        double infoWidth,
        double infoHeight,
        double dataTextYOffset,
        String dataText,

        // Textures
        String unlockedTexture,
        String lockedTexture,
        String infoTexture,

        // Items
        String unlockedIconItemId,
        String lockedIconItemId,

        // skills
        boolean requiresUnlock,
        String skillId,
        int skillLevel,

        // other
        String command,
        String displayName,
        List<String> unlockedTooltip,
        List<String> lockedTooltip
    ) {
        this.id = id;

        this.xPos = xPos;
        this.yPos = yPos;
        this.width = width;
        this.height = height;

        this.interactiveWidth = interactiveWidth;
        this.interactiveHeight = interactiveHeight;

        this.infoXPos = infoXPos;
        this.infoYPos = infoYPos;
        this.infoWidth = infoWidth;
        this.infoHeight = infoHeight;
        this.dataTextYOffset = dataTextYOffset;
        this.dataText = dataText;


        this.unlockedTexture = unlockedTexture;
        this.lockedTexture = lockedTexture;
        this.infoTexture = infoTexture;

        this.unlockedIconItemId = unlockedIconItemId;
        this.lockedIconItemId = lockedIconItemId;

        this.requiresUnlock = requiresUnlock;
        this.skillId = skillId;
        this.skillLevel = skillLevel;

        this.command = command;
        this.displayName = displayName;
        this.unlockedTooltip = unlockedTooltip;
        this.lockedTooltip = lockedTooltip;
    }

    /**
     * Example: interactiveWidth 0 with width 120 gives 120. Any non-zero value, even a negative
     * one, is returned unchanged.
     */
    public double getInteractiveWidth() {
        return interactiveWidth == 0 ? width : interactiveWidth;
    }

    public double getInteractiveHeight() {
        return interactiveHeight == 0 ? height : interactiveHeight;
    }

    /**
     * Reads fields in exactly the order toBytes writes them. A field added or moved must change
     * both methods, or every later field is misread.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
        this.id = ByteBufUtils.readUTF8String(buf);
        this.xPos = buf.readDouble();
        this.yPos = buf.readDouble();
        this.width = buf.readDouble();
        this.height = buf.readDouble();
        this.interactiveWidth = buf.readDouble();
        this.interactiveHeight = buf.readDouble();

        this.infoXPos = buf.readDouble();
        this.infoYPos = buf.readDouble();
        this.infoWidth = buf.readDouble();
        this.infoHeight = buf.readDouble();
        this.dataTextYOffset = buf.readDouble();
        this.dataText = ByteBufUtils.readUTF8String(buf);

        this.unlockedTexture = ByteBufUtils.readUTF8String(buf);
        this.lockedTexture = ByteBufUtils.readUTF8String(buf);
        this.infoTexture = ByteBufUtils.readUTF8String(buf);

        this.unlockedIconItemId = ByteBufUtils.readUTF8String(buf);
        this.lockedIconItemId = ByteBufUtils.readUTF8String(buf);

        this.requiresUnlock = buf.readBoolean();
        this.skillId = ByteBufUtils.readUTF8String(buf);
        this.skillLevel = buf.readInt();

        this.command = ByteBufUtils.readUTF8String(buf);
        this.displayName = ByteBufUtils.readUTF8String(buf);

        // Each list is preceded by its int count. A count of 0 yields an empty list, never null.
        int tooltipListSize = buf.readInt();
        this.unlockedTooltip = new ArrayList<>();
        for (int i = 0; i < tooltipListSize; i++) {
            unlockedTooltip.add(ByteBufUtils.readUTF8String(buf));
        }

        tooltipListSize = buf.readInt();
        this.lockedTooltip = new ArrayList<>();
        for (int i = 0; i < tooltipListSize; i++) {
            lockedTooltip.add(ByteBufUtils.readUTF8String(buf));
        }
    }

    /**
     * Resolves and caches both icon stacks before the first draw call.
     */
    @Override
    public void preload() {
        getUnlockedItemStack();
        getLockedItemStack();
    }

    /**
     * Writes the layout fromBytes expects: id, eleven doubles, data text, three textures, two item
     * ids, the unlock flag, skill id and level, command, display name, then each tooltip list as
     * an int count followed by its strings.
     */
    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, this.id);

        buf.writeDouble(this.xPos);
        buf.writeDouble(this.yPos);
        buf.writeDouble(this.width);
        buf.writeDouble(this.height);
        buf.writeDouble(this.interactiveWidth);
        buf.writeDouble(this.interactiveHeight);

        buf.writeDouble(this.infoXPos);
        buf.writeDouble(this.infoYPos);
        buf.writeDouble(this.infoWidth);
        buf.writeDouble(this.infoHeight);
        buf.writeDouble(this.dataTextYOffset);
        ByteBufUtils.writeUTF8String(buf, this.dataText);

        ByteBufUtils.writeUTF8String(buf, this.unlockedTexture);
        ByteBufUtils.writeUTF8String(buf, this.lockedTexture);
        ByteBufUtils.writeUTF8String(buf, this.infoTexture);

        ByteBufUtils.writeUTF8String(buf, this.unlockedIconItemId);
        ByteBufUtils.writeUTF8String(buf, this.lockedIconItemId);

        buf.writeBoolean(this.requiresUnlock);
        ByteBufUtils.writeUTF8String(buf, this.skillId);
        buf.writeInt(this.skillLevel);

        ByteBufUtils.writeUTF8String(buf, this.command);
        ByteBufUtils.writeUTF8String(buf, this.displayName);

        // Both lists are dereferenced here, so they must be set before this call.
        buf.writeInt(unlockedTooltip.size());
        for (String tooltip : unlockedTooltip) {
            ByteBufUtils.writeUTF8String(buf, tooltip);
        }

        buf.writeInt(lockedTooltip.size());
        for (String tooltip : lockedTooltip) {
            ByteBufUtils.writeUTF8String(buf, tooltip);
        }
    }

    /**
     * Returns the filled tooltip lines while the icon is hovered and an empty list otherwise;
     * elementLayer is passed on to map.isHover.
     */
    @SideOnly(Side.CLIENT)
    public List<String> draw(GuiMap map, float interactiveX, float interactiveY, int elementLayer) {
        float locationXPos = interactiveX + GuiMap.getInteractive(this.xPos);
        float locationYPos = interactiveY + GuiMap.getInteractive(this.yPos);

        float locationWidth = GuiMap.getInteractive(this.width);
        float locationHeight = GuiMap.getInteractive(this.height);

        // A location is locked only if its id is in the map's locked set; requiresUnlock is not
        // consulted here.
        boolean locked = map.lockedLocations.contains(id);

        // If either texture is empty, the body and any boss model are skipped.
        if (!unlockedTexture.isEmpty() && !lockedTexture.isEmpty()) {
            MetaAsset asset = MetaAsset.of(locked ? lockedTexture : unlockedTexture);

            RenderUtils.drawRect(
                locationXPos,
                locationYPos,
                locationWidth,
                locationHeight,
                asset
            );

            // The boss model is centered horizontally on the body and placed 210 map units below
            // its top, wrapped in push/pop so its transforms do not leak.
            if (id.equals("boss") && map.boss != null) {
                GL11.glPushMatrix();
                RenderUtils.drawNPC(
                    map.boss,
                    locationXPos + locationWidth / 2,
                    locationYPos + GuiMap.getInteractive(210),
                    50,
                    GuiMap.getInteractive(20),
                    0,
                    0
                );
                GL11.glPopMatrix();
            }
        }

        // Centers the ScaleManager-sized panel inside the box converted by getInteractive.
        // Example: if getInteractive gives 100 and 200 for infoXPos and infoWidth, and
        // ScaleManager.get(infoWidth) gives 150, then infoX is interactiveX + 100 + 100 - 75 =
        // interactiveX + 125.
        float infoX = interactiveX + GuiMap.getInteractive(this.infoXPos) + GuiMap.getInteractive(this.infoWidth) / 2 - ScaleManager.get(infoWidth) / 2;
        float infoY = interactiveY + GuiMap.getInteractive(this.infoYPos) + GuiMap.getInteractive(this.infoHeight) / 2 - ScaleManager.get(infoHeight) / 2;
        float infoXCenter = infoX + ScaleManager.get(this.infoWidth) / 2;

        if (!infoTexture.isEmpty()) {
            RenderUtils.drawRect(
                infoX, infoY,
                ScaleManager.get(infoWidth), ScaleManager.get(infoHeight),
                MetaAsset.of(infoTexture)
            );
        }

        GL11.glPushMatrix();
            // Moves everything up to the pop 500 units along z; the pop restores the matrix before
            // click handling.
            GL11.glTranslatef(0.0f, 0.0f, 500.0f);

            // The icon slot is a 76-unit square centered on the panel.
            float iconX = infoXCenter - ScaleManager.get(76) / 2;

            ItemStack stack = locked ? getLockedItemStack() : getUnlockedItemStack();
            // The item is inset 6 units and scaled by 64/16, which sizes a 16-pixel item icon to
            // 64 units inside the slot.
            if (stack != null) {
                map.drawGuiItem(
                    stack,
                    iconX + ScaleManager.get(6),
                    infoY + ScaleManager.get(6),
                    ScaleManager.get(64) / 16.0f);
            }

            String currentDataText = getDataText(map.variables);
            // Data text is shown only for unlocked locations whose filled text is non-empty.
            if (!currentDataText.isEmpty() && !locked) {
                float dataTextY = infoY + ScaleManager.get(dataTextYOffset);

                // Stores the widest text seen so far for this id, so the background box does not
                // shrink as values change. Example: a width of 80 followed by 70 keeps 80.
                map.dynamicTextLength.put(
                    id,
                    Math.max(
                        CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, currentDataText, ScaleManager.get(20)),
                        map.dynamicTextLength.containsKey(id) ? map.dynamicTextLength.get(id) : 0
                    )
                );

                float textWidth = map.dynamicTextLength.get(id);

                // The background pads the text by 10 units on each side, starts 4 units above it
                // and is 20 + 2*10 units tall, in black at 0.75 alpha.
                RenderUtils.drawRectangleNoEdges(
                    infoXCenter - textWidth / 2 - ScaleManager.get(10),
                    dataTextY - ScaleManager.get(4),
                    textWidth + ((ScaleManager.get(10)) * 2),
                    ScaleManager.get(20) + ((ScaleManager.get(10)) * 2),
                    ScaleManager.get(5),
                    Color.BLACK, 0.75F,
                    true
                );

                CustomFontRenderer.drawString(
                    FontTypes.minecraftFive,
                    currentDataText,
                    infoXCenter,
                    dataTextY,
                    ScaleManager.get(20),
                    0xFFFFFF,
                    PlaceType.CENTERED
                );
            }

            // Hover uses the same 76-unit square as the slot.
            boolean iconHover =  map.isHover(
                iconX,
                infoY,
                ScaleManager.get(76),
                ScaleManager.get(76),
                elementLayer
            );

            // The border is fully opaque white on hover, otherwise black at 0.75 alpha.
            GuiMap.drawEmptyColoredRect(
                iconX,
                infoY,
                ScaleManager.get(76),
                ScaleManager.get(76),
                ScaleManager.get(6),
                iconHover ? Color.WHITE : Color.BLACK,
                iconHover ? 1.0F : .75F
            );
        GL11.glPopMatrix();

        // A click on an unlocked location plays the success sound, runs the command through chat
        // and closes the GUI. On a locked location it only plays the failure sound.
        if (iconHover) {
            if (map.isClicked(true)) {
                if (!locked) {
                    Minecraft
                        .getMinecraft()
                        .getSoundHandler()
                        .playSound(
                            PositionedSoundRecord.func_147674_a(
                                new ResourceLocation("metadonate", "success"),
                                1F)
                        );

                    Minecraft
                        .getMinecraft()
                        .thePlayer
                        .sendChatMessage("/" + command);

                    map.exitGui();
                } else {
                    Minecraft
                        .getMinecraft()
                        .getSoundHandler()
                        .playSound(
                            PositionedSoundRecord.func_147674_a(
                                new ResourceLocation("metadonate", "failed"),
                                1F)
                        );
                }
            }

            // Returned on every hovered frame, whether or not a click happened.
            return getTooltipInfo(locked, map.variables);
        }

        return Collections.emptyList();
    }

    /**
     * Builds the stack once and reuses it. Example: "minecraft:diamond" splits into domain
     * "minecraft" and name "diamond". The stack size is 0.
     */
    public ItemStack getUnlockedItemStack() {
        if (unlockedItemStack == null) {
            String[] itemId = unlockedIconItemId.split(":");
            unlockedItemStack = new ItemStack(GameRegistry.findItem(itemId[0], itemId[1]), 0);
        }

        return unlockedItemStack;
    }

    /**
     * Same lazy lookup for the locked icon, cached in its own field.
     */
    public ItemStack getLockedItemStack() {
        if (lockedItemStack == null) {
            String[] itemId = lockedIconItemId.split(":");
            lockedItemStack = new ItemStack(GameRegistry.findItem(itemId[0], itemId[1]), 0);
        }

        return lockedItemStack;
    }


    @Override
    public void writeToNBT(NBTTagCompound nbtTagCompound) {

    }

    @Override
    public void readFromNBT(NBTTagCompound nbtTagCompound) {

    }

    @Override
    public void onLoad() {

    }

    /**
     * Fills the dataText template with the current variable values.
     */
    public String getDataText(List<IVariable> variables) {
        return parseVariables(dataText, variables);
    }

    /**
     * Example: "Coins: %coins%" with a variable whose id is coins and whose display value is "42"
     * becomes "Coins: 42". An unknown token, or one whose variable shows an empty value, is
     * replaced by its own name, so "%foo%" becomes "foo". Color codes are stripped from the name
     * before lookup.
     */
    public String parseVariables(String text, List<IVariable> variables) {
        Matcher matcher = VARIABLE_PATTERN.matcher(text);
        StringBuffer result = new StringBuffer();

        while (matcher.find()) {
            String name = RegexUtils.stripColors(matcher.group(1));
            String translation = name;

            // The first variable with a matching id wins.
            for (IVariable variable : variables) {
                if (variable.getId().equals(name)) {
                    translation = variable.getDisplayValue();
                    break;
                }
            }


            // quoteReplacement keeps $ and backslashes in values literal instead of treating them
            // as group references.
            matcher.appendReplacement(result, Matcher.quoteReplacement(translation.isEmpty()
                ? name
                : translation
            ));
        }

        // Copies the text after the last token, or the whole text if no token matched.
        matcher.appendTail(result);

        return result.toString();
    }

    /**
     * The result holds the filled display name first, then the filled lines for the current lock
     * state, then one footer line chosen by lock state with a formatting color prefix.
     */
    public List<String> getTooltipInfo(boolean locked, List<IVariable> variables) {
        List<String> tooltip =
            (locked ? lockedTooltip : unlockedTooltip)
                .stream()
                .map((s) ->  parseVariables(s, variables))
                .collect(Collectors.toList());

        tooltip.add(0, parseVariables(displayName, variables));
        tooltip.add(locked
            ? "§8Телепортация недоступна"
            : "§9Кликни для телепортации");

        return tooltip;
    }

    /**
     * Returned in lower case, so comparisons against it need lower-case input.
     */
    public String getSkillId() {
        return skillId.toLowerCase();
    }

    public boolean isRequiresUnlock() {
        return requiresUnlock;
    }

    public String getId() {
        return id;
    }

    public int getSkillLevel() {
        return skillLevel;
    }
}
