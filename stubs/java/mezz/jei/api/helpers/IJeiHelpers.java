// Stand-in for JEI's helpers.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.ingredients.*;
import mezz.jei.api.recipe.vanilla.*;
import net.minecraft.resources.*;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
    IVanillaRecipeFactory getVanillaRecipeFactory();
    IIngredientManager getIngredientManager();
    interface IGuiHelper {
        IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height);
        IDrawable getSlotDrawable();
    }
    interface IDrawableBuilder {
        IDrawableBuilder setTextureSize(int width, int height);
        IDrawable build();
    }
    interface IIngredientManager {
        <V> IIngredientRenderer<V> getIngredientRenderer(IIngredientRenderer.IIngredientType<V> type);
    }
}
