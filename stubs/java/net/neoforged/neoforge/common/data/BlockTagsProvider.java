// Stand-in for NeoForge.
package net.neoforged.neoforge.common.data;

import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.data.tags.*;
import net.minecraft.world.level.block.*;

/**
 * Drops modId and existingFileHelper, which NeoForge passes on to its superclass.
 */
public abstract class BlockTagsProvider extends TagsProvider<Block> {
    protected BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                String modId, ExistingFileHelper existingFileHelper) { super(output, Registries.BLOCK, lookupProvider, BuiltInRegistries.BLOCK::getKey); }
}
