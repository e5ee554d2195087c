// Stand-in for JEI.
package mezz.jei.api.registration;

import java.util.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.*;

public interface IRecipeRegistration {
    IJeiHelpers getJeiHelpers();
    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);
}
