// Stand-in for JEI.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.vanilla.*;

public final class RecipeTypes {
    public static final RecipeType<IJeiAnvilRecipe> ANVIL = RecipeType.create("minecraft", "anvil", IJeiAnvilRecipe.class);
}
