/*
 * Recipe data generation provider that passes its output and registry future to the parent
 * unchanged.
 */
package mod.chloeprime.gunsmithlib.data.common;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeProvider;

public class GunsmithLibRecipeProvider extends RecipeProvider {
    public GunsmithLibRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }
}
