// Stand-in for JEI's runtime: runs plugins as JEI does and records what they register.
package mezz.jei.library;

import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.ingredients.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.*;
import mezz.jei.api.recipe.vanilla.*;
import mezz.jei.api.registration.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class JeiRecorder implements IRecipeRegistration, IRecipeCategoryRegistration, IJeiHelpers, IJeiHelpers.IGuiHelper,
        IJeiHelpers.IIngredientManager, IVanillaRecipeFactory, IIngredientRenderer<ItemStack> {
    public record Texture(ResourceLocation texture, int width, int height, int textureWidth, int textureHeight) implements IDrawable, IJeiHelpers.IDrawableBuilder {
        public IJeiHelpers.IDrawableBuilder setTextureSize(int textureWidth, int textureHeight) { return new Texture(texture, width, height, textureWidth, textureHeight); }
        public IDrawable build() { return this; }
    }
    public static final class Slot implements IRecipeLayoutBuilder.IRecipeSlotBuilder {
        public final String role;
        public int x;
        public int y;
        public final List<ItemStack> stacks = new ArrayList<>();
        public IIngredientRenderer<ItemStack> renderer;
        Slot(String role, int x, int y) { this.role = role; this.x = x; this.y = y; }
        public Slot addItemStack(ItemStack stack) { stacks.add(stack); return this; }
        public Slot addItemStacks(List<ItemStack> list) { stacks.addAll(list); return this; }
        /**
         * Ignores the drawable and offsets, which JEI draws behind the slot.
         */
        public Slot setBackground(IDrawable drawable, int xOffset, int yOffset) { return this; }
        public Slot setPosition(int x, int y) { this.x = x; this.y = y; return this; }
        public <T> Slot setCustomRenderer(IIngredientRenderer.IIngredientType<T> type, IIngredientRenderer<T> custom) { renderer = (IIngredientRenderer<ItemStack>) custom; return this; }
    }
    public final List<ResourceLocation> pluginUids = new ArrayList<>();
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public JeiRecorder(IModPlugin... plugins) {
        // Runs both phases one plugin at a time, while JEI finishes category registration for
        // every plugin before any recipe registration.
        for (var plugin : plugins) {
            pluginUids.add(plugin.getPluginUid());
            plugin.registerCategories(this);
            plugin.registerRecipes(this);
        }
    }
    public static <T> List<Slot> layout(IRecipeCategory<T> category, T recipe) {
        var slots = new ArrayList<Slot>();
        category.setRecipe(new IRecipeLayoutBuilder() {
            public Slot addInputSlot(int x, int y) { return add("input", x, y); }
            public Slot addOutputSlot(int x, int y) { return add("output", x, y); }
            public Slot addOutputSlot() { return add("output", 0, 0); }
            Slot add(String role, int x, int y) {
                slots.add(new Slot(role, x, y));
                return slots.get(slots.size() - 1);
            }
        }, recipe, new IFocusGroup() { });
        return slots;
    }
    public IJeiHelpers getJeiHelpers() { return this; }
    public IJeiHelpers.IGuiHelper getGuiHelper() { return this; }
    public IVanillaRecipeFactory getVanillaRecipeFactory() { return this; }
    public IJeiHelpers.IIngredientManager getIngredientManager() { return this; }
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) { recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(list); }
    public void addRecipeCategories(IRecipeCategory<?>... list) { categories.addAll(List.of(list)); }
    /**
     * Ignores u and v, which JEI uses as the offset into the texture.
     */
    public Texture drawableBuilder(ResourceLocation texture, int u, int v, int width, int height) { return new Texture(texture, width, height, 256, 256); }
    public IDrawable getSlotDrawable() { return new Texture(null, 18, 18, 18, 18); }
    public IJeiAnvilRecipe createAnvilRecipe(ItemStack left, List<ItemStack> right, List<ItemStack> outputs, ResourceLocation uid) { return new IJeiAnvilRecipe(List.of(left), right, outputs, uid); }
    public IJeiAnvilRecipe createAnvilRecipe(List<ItemStack> left, List<ItemStack> right, List<ItemStack> outputs, ResourceLocation uid) { return new IJeiAnvilRecipe(left, right, outputs, uid); }
    /**
     * Returns this item renderer for every type, where JEI returns the renderer registered for
     * that type.
     */
    public <V> IIngredientRenderer<V> getIngredientRenderer(IIngredientRenderer.IIngredientType<V> type) { return (IIngredientRenderer<V>) this; }
    public void render(GuiGraphics guiGraphics, ItemStack stack) { render(guiGraphics, stack, 0, 0); }
    /**
     * Draws only the item, without the count and decorations that JEI's item renderer adds.
     */
    public void render(GuiGraphics guiGraphics, ItemStack stack, int x, int y) { guiGraphics.renderItem(stack, x, y); }
    public List<Component> getTooltip(ItemStack stack, TooltipFlag flag) { return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, flag); }
}
