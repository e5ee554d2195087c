/*
 * Builds anvil recipes for the JEI recipe viewer that show TACZ guns and attachments with
 * durability data being enchanted by enchanted books. registerRecipes first collects the
 * enchantments that the probe item's default stack supports and pre-builds one book per level for
 * each. It then streams a RepairData for every gun and attachment whose data yields
 * DurabilityData. makeEnchantRecipes turns each one into an item stack and emits one anvil recipe
 * per supported enchantment. The recipe outputs are the item carrying the book's enchantments.
 */
package mod.chloeprime.gunsmithlib.compat.jei.mc1211;

import cn.chloeprime.commons.ContextUtil;

import com.google.common.collect.Lists;
import com.tacz.guns.api.TimelessAPI;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import mezz.jei.api.registration.IRecipeRegistration;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilityData;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.apache.commons.lang3.tuple.Pair;

@JeiPlugin
public class DurabilityEnchantJeiPlugin1211 implements IModPlugin {
    public static final ResourceLocation ID = GunsmithLib.loc("durability_system");

    @Override
    public @Nonnull ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerRecipes(@Nonnull IRecipeRegistration registration) {
        // The enchantment registry is an Optional, so stream().flatMap yields no holders when it
        // is absent; the probe stack decides which enchantments are offered at all.
        var registry = ContextUtil.getRegistryAccess();
        var enchants = registry.registry(Registries.ENCHANTMENT)
                .stream().flatMap(Registry::holders)
                .filter(GunsmithLib.Items.DURABILITY_ENCHANT_PROBE_1211.get().getDefaultInstance()::supportsEnchantment)
                .map(EnchantmentData::new)
                .toList();
        // With no candidate enchantments there is nothing to show, so no anvil recipes are
        // registered and the gun and attachment indexes are never read.
        if (enchants.isEmpty()) {
            return;
        }
        var vFactory = registration.getJeiHelpers().getVanillaRecipeFactory();
        // mapMulti lets one RepairData emit zero or many recipes: none when its stack cannot be
        // built, otherwise one per enchantment it supports.
        var recipes = getRepairData()
                .<IJeiAnvilRecipe>mapMulti((repairData, outputChute) -> {
                    makeEnchantRecipes(repairData, vFactory, enchants, outputChute);
                })
                .toList();
        registration.addRecipes(RecipeTypes.ANVIL, recipes);
    }

    private static void makeEnchantRecipes(
            RepairData repairData, IVanillaRecipeFactory factory,
            List<EnchantmentData> enchants, Consumer<IJeiAnvilRecipe> outputChute
    ) {
        var contentId = repairData.contentId();
        // Any other type value falls to EMPTY, which the check below skips.
        var content = switch (repairData.type) {
            case RepairData.TYPE_GUN -> Gunsmith.createGunItemFromId(contentId, ContextUtil.getRegistryAccess());
            case RepairData.TYPE_ATTACHMENT -> Gunsmith.createAttachmentItemFromId(contentId);
            default -> ItemStack.EMPTY;
        };
        if (content == null || content.isEmpty()) {
            return;
        }
        enchants.stream()
                .filter(data -> data.canEnchant(content))
                .forEach(data -> {
                    // Holds only the books of levels this stack accepts, and is the same list
                    // object as the cache when every level passes.
                    var books = data.getEnchantedBooks(content);
                    var out = getEnchantedContents(content, books);
                    var encId = data.enchantment.key().location();
                    // The id keeps recipes distinct per item type, item and enchantment; for
                    // example a gun "ns:gun" with "minecraft:unbreaking" gives the path
                    // "tacz_enchantment.0.ns.gun.minecraft.unbreaking" under the GunsmithLib
                    // namespace.
                    var id = GunsmithLib.loc("tacz_enchantment.%d.%s.%s.%s.%s".formatted(
                            repairData.type(),
                            contentId.getNamespace(), contentId.getPath(),
                            encId.getNamespace(), encId.getPath()
                    ));
                    outputChute.accept(factory.createAnvilRecipe(content, books, out, id));
                });
    }

    private static Stream<RepairData> getRepairData() {
        // Each index entry is a pair of an id and its index; the key starts as an archetype with
        // no material and zero durability, to be filled in once the durability data is known.
        var gun = TimelessAPI.getAllCommonGunIndex().stream()
                .map(pair -> {
                    var key = new RepairData(pair.getKey(), RepairData.TYPE_GUN, null, 0);
                    return Pair.of(key, DurabilityData.of(pair.getValue().getGunData()).orElse(null));
                });

        var attach = TimelessAPI.getAllCommonAttachmentIndex().stream()
                .map(pair -> {
                    var key = new RepairData(pair.getKey(), RepairData.TYPE_ATTACHMENT, null, 0);
                    return Pair.of(key, DurabilityData.of(pair.getValue().getData()).orElse(null));
                });

        // Entries whose data gives no DurabilityData carry null and are dropped here, so only
        // items with a durability setup reach the recipe builder.
        return Stream.concat(gun, attach).filter(pair -> pair.getValue() != null)
                .map(pair -> {
                    var archetype = pair.getKey();
                    var durData = Objects.requireNonNull(pair.getValue());
                    return new RepairData(
                            archetype.contentId(),
                            archetype.type(),
                            durData.getRepairMaterial().orElse(null),
                            durData.getMaxDurability()
                    );
                });
    }

    private static List<ItemStack> getEnchantedContents(ItemStack content, List<ItemStack> enchantedBooks) {
        // Guava's transform returns a lazy view, so every read of an element builds a fresh
        // enchanted copy. Output i always matches book i.
        return Lists.transform(enchantedBooks, book -> getEnchantedContent(content, book));
    }

    private static ItemStack getEnchantedContent(ItemStack unenchanted, ItemStack enchantedBook) {
        // The stack is copied so the shared input stack shown in the recipe stays unenchanted.
        var enchantedIngredient = unenchanted.copy();
        // For a book this reads the enchantments stored on it, and setEnchantments then replaces
        // whatever the copy had.
        var enchantments = EnchantmentHelper.getEnchantmentsForCrafting(enchantedBook);
        EnchantmentHelper.setEnchantments(enchantedIngredient, enchantments);
        return enchantedIngredient;
    }

    private record RepairData(
            ResourceLocation contentId,
            int type,
            @Nullable Ingredient repairMaterial,
            int maxDurability
    ) {
        /**
         * The type codes are written into recipe ids, so changing them changes every generated id.
         */
        public static final int TYPE_GUN = 0;
        public static final int TYPE_ATTACHMENT = 2;
    }

    private static final class EnchantmentData {
        private final Holder.Reference<Enchantment> enchantment;
        /**
         * Books for levels 1 to the maximum, built once per enchantment and reused for every item.
         */
        private final List<ItemStack> enchantedBooks;

        private EnchantmentData(Holder.Reference<Enchantment> enchantment) {
            this.enchantment = enchantment;
            this.enchantedBooks = getEnchantedBooks(enchantment);
        }

        public List<ItemStack> getEnchantedBooks(ItemStack ingredient) {
            var list = this.enchantedBooks.stream()
                    .filter(ingredient::isBookEnchantable)
                    .toList();
            // Returning the cached list when nothing was filtered out avoids a second list for the
            // common case.
            return list.size() == enchantedBooks.size() ? this.enchantedBooks : list;
        }

        private boolean canEnchant(ItemStack ingredient) {
            // The exception is caught so that one item whose check throws is logged and skipped
            // instead of aborting the whole recipe registration.
            try {
                return ingredient.supportsEnchantment(this.enchantment);
            } catch (RuntimeException e) {
                GunsmithLib.LOGGER.error("Failed to check if ingredient can be enchanted: {}", ingredient.getDisplayName().getString(), e);
                return false;
            }
        }

        private static List<ItemStack> getEnchantedBooks(Holder<Enchantment> enchantment) {
            // rangeClosed includes the maximum, so an enchantment with max level 3 gives three
            // books at levels 1, 2 and 3, and a max of 0 gives none.
            return IntStream.rangeClosed(1, enchantment.value().getMaxLevel())
                    .mapToObj(level -> {
                        var bookEnchant = Items.ENCHANTED_BOOK.getDefaultInstance();
                        // Starts from the book's current enchantments and sets only this one at
                        // the given level, then writes the immutable result back onto the book.
                        var itemEnchantments = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(bookEnchant));
                        itemEnchantments.set(enchantment, level);
                        EnchantmentHelper.setEnchantments(bookEnchant, itemEnchantments.toImmutable());
                        return bookEnchant;
                    }).toList();
        }
    }
}
