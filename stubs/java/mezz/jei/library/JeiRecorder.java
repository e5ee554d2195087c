// Stand-in for JEI's runtime: calls each plugin as JEI does and records the categories, recipes,
// slots and drawables that the plugins give it.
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
import mezz.jei.api.runtime.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class JeiRecorder implements IRecipeRegistration, IRecipeCategoryRegistration, IJeiHelpers, IGuiHelper,
        IIngredientManager, IVanillaRecipeFactory, IIngredientRenderer<Object> {
    public record AnvilRecipe(List<ItemStack> getLeftInputs, List<ItemStack> getRightInputs, List<ItemStack> getOutputs,
                              ResourceLocation getUid) implements IJeiAnvilRecipe { }
    public record Texture(ResourceLocation texture, int u, int v, int width, int height, int textureWidth, int textureHeight)
            implements IDrawable, IDrawableBuilder {
        public IDrawableBuilder setTextureSize(int width, int height) { return new Texture(texture, u, v, this.width, this.height, width, height); }
        public IDrawable build() { return this; }
    }
    public static final class Slot implements IRecipeSlotBuilder {
        public final String role;
        public int x;
        public int y;
        public final List<ItemStack> stacks = new ArrayList<>();
        public IIngredientRenderer<ItemStack> renderer;
        public IDrawable background;
        private Slot(String role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }
        public IRecipeSlotBuilder addItemStack(ItemStack stack) { stacks.add(stack); return this; }
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> list) { stacks.addAll(list); return this; }
        public IRecipeSlotBuilder setBackground(IDrawable drawable, int xOffset, int yOffset) { background = drawable; return this; }
        public IRecipeSlotBuilder setPosition(int x, int y) { this.x = x; this.y = y; return this; }
        @SuppressWarnings("unchecked")
        public <T> IRecipeSlotBuilder setCustomRenderer(IIngredientType<T> type, IIngredientRenderer<T> custom) {
            renderer = (IIngredientRenderer<ItemStack>) custom;
            return this;
        }
    }
    public final List<ResourceLocation> pluginUids = new ArrayList<>();
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public JeiRecorder(IModPlugin... plugins) {
        for (var plugin : plugins) {
            pluginUids.add(plugin.getPluginUid());
            plugin.registerCategories(this);
            plugin.registerRecipes(this);
        }
    }
    public static <T> List<Slot> layout(IRecipeCategory<T> category, T recipe) {
        var slots = new ArrayList<Slot>();
        category.setRecipe(new IRecipeLayoutBuilder() {
            public IRecipeSlotBuilder addInputSlot(int x, int y) { return add(new Slot("input", x, y)); }
            public IRecipeSlotBuilder addOutputSlot(int x, int y) { return add(new Slot("output", x, y)); }
            public IRecipeSlotBuilder addOutputSlot() { return add(new Slot("output", 0, 0)); }
            private Slot add(Slot slot) {
                slots.add(slot);
                return slot;
            }
        }, recipe, new IFocusGroup() { });
        return slots;
    }
    public IJeiHelpers getJeiHelpers() { return this; }
    public IGuiHelper getGuiHelper() { return this; }
    public IVanillaRecipeFactory getVanillaRecipeFactory() { return this; }
    public IIngredientManager getIngredientManager() { return this; }
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) { recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(list); }
    public void addRecipeCategories(IRecipeCategory<?>... list) { categories.addAll(List.of(list)); }
    public IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height) { return new Texture(texture, u, v, width, height, 256, 256); }
    public IDrawable getSlotDrawable() { return new Texture(ResourceLocation.fromNamespaceAndPath("jei", "textures/jei/atlas/gui/slot.png"), 0, 0, 18, 18, 18, 18); }
    public IJeiAnvilRecipe createAnvilRecipe(ItemStack leftInput, List<ItemStack> rightInputs, List<ItemStack> outputs, ResourceLocation uid) { return new AnvilRecipe(List.of(leftInput), rightInputs, outputs, uid); }
    public IJeiAnvilRecipe createAnvilRecipe(List<ItemStack> leftInputs, List<ItemStack> rightInputs, List<ItemStack> outputs, ResourceLocation uid) { return new AnvilRecipe(leftInputs, rightInputs, outputs, uid); }
    // The item stack renderer: only item stacks are asked for.
    @SuppressWarnings("unchecked")
    public <V> IIngredientRenderer<V> getIngredientRenderer(IIngredientType<V> type) { return (IIngredientRenderer<V>) this; }
    public void render(GuiGraphics guiGraphics, Object stack) { render(guiGraphics, stack, 0, 0); }
    public void render(GuiGraphics guiGraphics, Object stack, int x, int y) { guiGraphics.renderItem((ItemStack) stack, x, y); }
    public List<Component> getTooltip(Object stack, TooltipFlag flag) { return ((ItemStack) stack).getTooltipLines(Item.TooltipContext.EMPTY, null, flag); }
}
