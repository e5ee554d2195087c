/*
 * Data generation provider for item tags in the mod's namespace, currently adding no tags of its
 * own.
 */
package mod.chloeprime.gunsmithlib.data.common;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class GunsmithLibItemTagProvider extends ItemTagsProvider {
    /**
     * The block tag lookup future is passed to the parent, which needs it to copy block tags into
     * item tags; the mod id sets the output namespace.
     */
    public GunsmithLibItemTagProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registry, CompletableFuture<TagsProvider.TagLookup<Block>> blockTagProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(packOutput, registry, blockTagProvider, GunsmithLib.MODID, existingFileHelper);
    }

    @Override
    protected void addTags(@Nonnull HolderLookup.Provider provider) {
    }
}
