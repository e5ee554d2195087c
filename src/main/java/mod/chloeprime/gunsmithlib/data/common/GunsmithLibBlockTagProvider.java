/*
 * Data generation provider for block tags in the mod's namespace, currently adding no tags.
 */
package mod.chloeprime.gunsmithlib.data.common;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class GunsmithLibBlockTagProvider extends BlockTagsProvider {
    public GunsmithLibBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        // The lookup future supplies registries to addTags once resolved; the mod id fixes the
        // namespace of output paths.
        super(output, lookupProvider, GunsmithLib.MODID, existingFileHelper);
    }

    @Override
    protected void addTags(@Nonnull HolderLookup.Provider provider) {
    }
}
