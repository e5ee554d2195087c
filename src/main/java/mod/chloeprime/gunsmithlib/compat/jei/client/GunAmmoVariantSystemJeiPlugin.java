/*
 * JEI plugin that adds one category listing ammo variant sets and registers, as its recipes, every
 * set GunAmmoVariantSet.all finds.
 */
package mod.chloeprime.gunsmithlib.compat.jei.client;

import javax.annotation.Nonnull;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.ammo_variant.GunAmmoVariantSet;

import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class GunAmmoVariantSystemJeiPlugin implements IModPlugin {
    public static final ResourceLocation ID = GunsmithLib.loc("gun_ammo_variant_system");
    /**
     * The recipe type ties the category to GunAmmoVariantSet records, so each recipe registered
     * under it must be one.
     */
    public static final RecipeType<GunAmmoVariantSet> GUN_AMMO_VARIANT_QUERY =
            RecipeType.create(GunsmithLib.MODID, "gun_ammo_variant_query", GunAmmoVariantSet.class);

    @Nonnull
    @Override
    public ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerCategories(@Nonnull IRecipeCategoryRegistration registration) {
        // The category takes JEI's helpers here; JEI registers categories before recipes, so the
        // recipe type exists when registerRecipes adds to it.
        registration.addRecipeCategories(new GunAmmoVariantSystemQueryCategory(GUN_AMMO_VARIANT_QUERY, registration.getJeiHelpers()));
    }

    @Override
    public void registerRecipes(@Nonnull IRecipeRegistration registration) {
        // Sets are computed from the common gun index at the time JEI registers recipes, so they
        // reflect the packs loaded by then.
        registration.addRecipes(GUN_AMMO_VARIANT_QUERY, GunAmmoVariantSet.all());
    }
}
