// Stand-in for JEI's recipe layout builder, with its slot builder.
package mezz.jei.api.gui.builder;

import java.util.*;
import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.ingredients.*;
import net.minecraft.world.item.*;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addInputSlot(int x, int y);
    IRecipeSlotBuilder addOutputSlot(int x, int y);
    IRecipeSlotBuilder addOutputSlot();
    interface IRecipeSlotBuilder {
        IRecipeSlotBuilder addItemStack(ItemStack stack);
        IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks);
        <T> IRecipeSlotBuilder setCustomRenderer(IIngredientRenderer.IIngredientType<T> type, IIngredientRenderer<T> renderer);
        IRecipeSlotBuilder setBackground(IDrawable background, int xOffset, int yOffset);
        IRecipeSlotBuilder setPosition(int x, int y);
    }
}
