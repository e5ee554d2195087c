// Stand-in for JEI.
package mezz.jei.api.helpers;

import mezz.jei.api.recipe.vanilla.*;
import mezz.jei.api.runtime.*;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
    IVanillaRecipeFactory getVanillaRecipeFactory();
    IIngredientManager getIngredientManager();
}
