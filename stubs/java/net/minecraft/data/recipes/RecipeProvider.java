// Stand-in for Minecraft's RecipeProvider (no recipes here).
package net.minecraft.data.recipes;

import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.data.*;

public class RecipeProvider implements DataProvider {
    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) { }
    public void run() { }
}
