/*
 * Adds the durability-related item tag entries for this game version on top of the shared item
 * tags. The tagged items are TACZ's gun and attachment items and the mod's durability probe item.
 */
package mod.chloeprime.gunsmithlib.data.common.mc1211;

import com.tacz.guns.init.ModItems;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.data.common.GunsmithLibItemTagProvider;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class GunsmithLibItemTagProvider1211 extends GunsmithLibItemTagProvider {
    public GunsmithLibItemTagProvider1211(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registry, CompletableFuture<TagsProvider.TagLookup<Block>> blockTagProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(packOutput, registry, blockTagProvider, existingFileHelper);
    }

    @Override
    protected void addTags(@Nonnull HolderLookup.Provider provider) {
        // The parent's tags are added first so that this subclass only extends them and does not
        // lose any.
        super.addTags(provider);
        // Enchantments limited to this tag can then be checked against gun and attachment stacks.
        this.tag(ItemTags.DURABILITY_ENCHANTABLE).add(ModItems.MODERN_KINETIC_GUN.get(), ModItems.ATTACHMENT.get());
        // The probe is tagged too. The JEI plugin filters enchantments through the probe's
        // supportsEnchantment, so this tag entry lets enchantments limited to this tag pass that
        // filter.
        this.tag(ItemTags.DURABILITY_ENCHANTABLE).add(GunsmithLib.Items.DURABILITY_ENCHANT_PROBE_1211.get());
    }
}
