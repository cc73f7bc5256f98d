/*
 * Builds NEI recipe pages, one per page, from the cases held in ClientCaseDataStorage, each page
 * pairing a case with one MinecraftItem it contains. Pages are found either by item stack, which
 * matches case contents, or by an output id of the form "metadonate.craft[.x[.y]]" that filters by
 * case id or rarity. drawBackground draws the page shown and rebuilds four clickable transfer
 * rectangles whose ids come back into loadCraftingRecipes(String, Object...). Both loaders append
 * to the inherited arecipes list, and drawBackground indexes into it.
 */
package su.ixneren.donate.client.nei;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.NEIServerUtils;
import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.GuiRecipeTab;
import codechicken.nei.recipe.HandlerInfo;
import codechicken.nei.recipe.TemplateRecipeHandler;

import java.awt.Rectangle;
import java.util.Collections;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.donate.client.storage.ClientCaseDataStorage;
import su.ixneren.donate.common.data.cases.CaseData;
import su.ixneren.donate.common.data.item.IDonateItem;
import su.ixneren.donate.common.data.item.MinecraftItem;
import su.ixneren.lib.utils.ColorUtils;

public class CaseNEIHandler extends TemplateRecipeHandler {

    private static final ResourceLocation DONATE_NEI_BACKGROUND = new ResourceLocation("metadonate", "textures/gui/cases/nei/background.png");
    private static final ResourceLocation DONATE_NEI_SLOT = new ResourceLocation("metadonate", "textures/gui/cases/nei/data.png");

    public CaseNEIHandler() {
        // The tab info is registered only once, so building the handler again leaves the existing
        // entry in place.
        if (!GuiRecipeTab.handlerMap.containsKey(getHandlerId())){
            HandlerInfo info = new HandlerInfo(getClass().getName(), "Meta Donate", "metadonate", false, "");
            info.setItem("metanpc:itemSystem:0", "");
            // These dimensions go with the one-page-per-recipe layout returned by recipiesPerPage.
            info.setHandlerDimensions(155, 165, 1);
            GuiRecipeTab.handlerMap.put(getHandlerId(), info);
        }
    }

    @Override
    public String getRecipeName(){
        return "Кейсы";
    }

    @Override
    public String getHandlerId(){
        return "nei_meta_donate";
    }

    @Override
    public String getGuiTexture(){
        return "unknown";
    }

    @Override public void loadCraftingRecipes(String outputId, Object... results){
        // An item-stack query is passed to the stack overload and skips the id parsing below.
        if(results.length > 0 && results[0] instanceof ItemStack) {
            loadCraftingRecipes((ItemStack) results[0]);
            return;
        }
        if(outputId.startsWith("metadonate.craft")){
            // Examples: "metadonate.craft" splits into 2 parts and lists every case;
            // "metadonate.craft.abc" gives 3 parts, and idParts[2] must equal a case id;
            // "metadonate.craft.RARITY.rare" gives 4 parts and lists every case, filtered by
            // rarity name.
            String[] idParts = outputId.split("\\.");
            // OPEN acts only while the left or right mouse button is held. Otherwise it falls
            // through to the listing below, where idParts[2] is compared with case ids.
            if (idParts.length == 4 && idParts[2].equals("OPEN") && (Mouse.isButtonDown(0) || Mouse.isButtonDown(1))){
                Minecraft.getMinecraft().thePlayer.sendChatMessage("/caseview " + idParts[3]);
                return;
            }
            ClientCaseDataStorage.getInstance().getCases().forEach(caseData -> {
                if (idParts.length == 2 ||
                        caseData.getId().equals(idParts[2]) ||
                        idParts.length == 4 && idParts[2].equals("RARITY")){
                    caseData.getContents().forEach(content -> {
                        if (content instanceof MinecraftItem){
                            // This return only leaves the lambda, so it skips this one content
                            // item.
                            if (idParts.length == 4 && idParts[2].equals("RARITY") && !content.getRarity().getName().getName().equals(idParts[3]))return;
                            // Only MinecraftItem contents produce pages, and each page shows the
                            // content's own stack.
                            arecipes.add(new CachedCaseRecipe(((MinecraftItem) content).getItemStack(), caseData, (MinecraftItem) content));
                        }
                    });
                }
            });
        }
    }

    @Override public int recipiesPerPage(){
        return 1;
    }

    @Override
    public void loadCraftingRecipes(ItemStack result) {
        try{
            ClientCaseDataStorage.getInstance().getCases().forEach(caseData -> {
                // The comparison takes NBT into account, and findFirst keeps at most one page per
                // case.
                Optional<IDonateItem> find = caseData.getContents().stream().filter(data -> data instanceof MinecraftItem).filter(item -> NEIServerUtils.areStacksSameTypeWithNBT(((MinecraftItem)item).getItemStack(), result)).findFirst();
                if (find.isPresent()){
                    // The page shows the queried stack, not the case's copy of it.
                    arecipes.add(new CachedCaseRecipe(result, caseData, (MinecraftItem) find.get()));
                }
            });
        }catch (NullPointerException ignored){}
    }

    @Override
    public void drawBackground(int recipe){
        super.drawBackground(recipe);
        CachedRecipe cachedRecipe = this.arecipes.get(recipe);
        if(!(cachedRecipe instanceof CachedCaseRecipe)) return;
        CachedCaseRecipe cache = (CachedCaseRecipe) cachedRecipe;

        GuiDraw.changeTexture(DONATE_NEI_BACKGROUND);
        GL11.glPushMatrix();
        // 256 × 0.64453125 = 165 and 256 × 0.52734375 = 135, so the background fills 165×135.
        GL11.glScalef(0.64453125f, 0.52734375f, 1);
        GuiDraw.drawTexturedModalRect(0, 0, 0, 0, 256, 256);
        GL11.glPopMatrix();

        FontRenderer fr = Minecraft.getMinecraft().fontRenderer;

        GL11.glPushMatrix();
        GL11.glTranslatef(43.f, 24.f, 0);
        GuiDraw.changeTexture(cache.caseData.getTextureLocation());
        // 256 × 0.3125 = 80, so the case texture is drawn at 80×80 from (43,24).
        GL11.glScalef(0.3125f, 0.3125f, 1);
        GuiDraw.drawTexturedModalRect(0,0,0,0, 256, 256);
        GL11.glPopMatrix();
        // The 4 pixels are padding, and the box is centred on x = 83. For example, a 60-pixel name
        // gives w = 64, drawn from x = 51.
        int w = fr.getStringWidth(cache.caseData.getDisplayName()) + 4;
        // w is reused for later labels, so each width is also kept in a final copy for the
        // transfer rectangles.
        final int w1 = w;
        GuiDraw.drawMultilineTip(83 - w / 2, 10,
                Collections.singletonList(cache.caseData.getHexColorOne() + cache.caseData.getDisplayName())
        );

        MinecraftItem item = cache.item;

        w = fr.getStringWidth(EnumChatFormatting.DARK_GRAY + "Редкость: " + item.getRarity().getName().getName()) + 4;
        final int w2 = w;
        GuiDraw.drawMultilineTip(83 - w / 2, 30,
                Collections.singletonList(EnumChatFormatting.DARK_GRAY + "Редкость: " + ColorUtils.colorToHex(item.getRarity().getColor()) + item.getRarity().getName().getName())
        );

        GL11.glPushMatrix();
        GL11.glTranslatef(69, 50, 0);
        // 256 × 0.109375 = 28, so the slot runs from 69 to 97 and centres on the 16-pixel item at
        // (75,56).
        GL11.glScalef(0.109375f, 0.109375f, 1);
        // The colour is reset so the slot texture is not tinted by earlier drawing.
        GL11.glColor4f(1.f, 1.f, 1.f, 1.f);
        GuiDraw.changeTexture(DONATE_NEI_SLOT);
        GuiDraw.drawTexturedModalRect(0,0,0,0, 256, 256);
        GL11.glPopMatrix();

        String s = EnumChatFormatting.GREEN + ">" + EnumChatFormatting.LIGHT_PURPLE + " Посмотреть все рецепты " + EnumChatFormatting.GREEN + "<";
        w = fr.getStringWidth(s) + 4;
        final int w3 = w;
        GuiDraw.drawMultilineTip(83 - w / 2, 90,
                Collections.singletonList(s)
        );

        s = EnumChatFormatting.AQUA + "Перейти к кейсу " + EnumChatFormatting.GREEN + "ş";
        w = fr.getStringWidth(s) + 4;
        final int w4 = w;
        GuiDraw.drawMultilineTip(83 - w / 2, 110,
                Collections.singletonList(s)
        );

        // transferRects is shared by every page, with fixed slots: 0 "view all", 1 case name, 2
        // rarity, 3 open case. The first draw appends them, and later draws overwrite 1–3, so
        // clicks follow the page drawn last.
        if (this.transferRects.isEmpty())this.transferRects.add(new RecipeTransferRect(new Rectangle(83 - w3 / 2, 90, w3, 16), "metadonate.craft"));
        if (this.transferRects.size() == 1)this.transferRects.add(new RecipeTransferRect(new Rectangle(83 - w1 / 2, 10, w1, 16), "metadonate.craft." + cache.caseData.getId()));
        else this.transferRects.set(1, new RecipeTransferRect(new Rectangle(83 - w1 / 2, 10, w1, 16), "metadonate.craft." + cache.caseData.getId()));
        if (this.transferRects.size() == 2)this.transferRects.add(new RecipeTransferRect(new Rectangle(83 - w2 / 2, 30, w2, 16), "metadonate.craft.RARITY." + item.getRarity().getName().getName()));
        else this.transferRects.set(2, new RecipeTransferRect(new Rectangle(83 - w2 / 2, 30, w2, 16), "metadonate.craft.RARITY." + item.getRarity().getName().getName()));
        if (this.transferRects.size() == 3)this.transferRects.add(new RecipeTransferRect(new Rectangle(83 - w4 / 2, 110, w4, 16), "metadonate.craft.OPEN." + cache.getCaseData().getId()));
        else this.transferRects.set(3, new RecipeTransferRect(new Rectangle(83 - w4 / 2, 110, w4, 16), "metadonate.craft.OPEN." + cache.getCaseData().getId()));
    }


    /**
     * Holds one page: the displayed stack, its case and the matching content item.
     */
    public class CachedCaseRecipe extends CachedRecipe {

        private ItemStack output;
        private CaseData caseData;
        private PositionedStack stack;
        private MinecraftItem item;

        public CachedCaseRecipe(ItemStack output, CaseData caseData, MinecraftItem item){
            this.output = output;
            this.caseData = caseData;
            // The output is placed at (75,56), the centre of the 28-pixel slot drawn in
            // drawBackground.
            stack = new PositionedStack(output, 75, 56);
            this.item = item;
        }

        @Override public PositionedStack getResult(){
            return stack;
        }

        public ItemStack getOutput(){
            return output;
        }

        public CaseData getCaseData(){
            return caseData;
        }

        public PositionedStack getStack(){
            return stack;
        }

        public MinecraftItem getItem(){
            return item;
        }
    }
}
