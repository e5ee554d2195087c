/*
 * Registers JEI anvil recipes for every gun and attachment in the TACZ common indices that has
 * durability data. getRepairData pairs each index entry with its DurabilityData, drops entries
 * that have none, and rebuilds a RepairData carrying the repair material and max durability.
 * registerRecipes runs each RepairData through makeRepairRecipes. That method emits one
 * self-repair recipe per item, and a material-repair recipe as well when a repair material exists.
 * The collected list is then handed to JEI under the anvil recipe type.
 */
package mod.chloeprime.gunsmithlib.compat.jei;

import cn.chloeprime.commons.ContextUtil;

import com.tacz.guns.api.TimelessAPI;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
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

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import org.apache.commons.lang3.tuple.Pair;

@JeiPlugin
public class DurabilitySystemJeiPlugin implements IModPlugin {

    public static final ResourceLocation ID = GunsmithLib.loc("durability_system");

    @Nonnull
    @Override
    public ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerRecipes(@Nonnull IRecipeRegistration registration) {
        var vFactory = registration.getJeiHelpers().getVanillaRecipeFactory();
        // mapMulti lets makeRepairRecipes push zero, one or two recipes per entry into the chute.
        // Entries whose item cannot be created contribute nothing to the list.
        var recipes = getRepairData()
            .<IJeiAnvilRecipe>mapMulti((repairData, chute) -> makeRepairRecipes(repairData, vFactory, chute))
            .toList();
        registration.addRecipes(RecipeTypes.ANVIL, recipes);
    }

    private static void makeRepairRecipes(RepairData repairData, IVanillaRecipeFactory factory, Consumer<IJeiAnvilRecipe> outputChute) {
        var contentId = repairData.contentId();
        // Any type code other than the two constants yields an empty stack, which the check below
        // turns into no recipes.
        var repairStack = switch (repairData.type()) {
            case RepairData.TYPE_GUN -> Gunsmith.createGunItemFromId(contentId, ContextUtil.getRegistryAccess());
            case RepairData.TYPE_ATTACHMENT -> Gunsmith.createAttachmentItemFromId(contentId);
            default -> ItemStack.EMPTY;
        };
        if (repairStack == null || repairStack.isEmpty()) {
            return;
        }
        // Damage is reset and max damage is set from the durability data before getMaxDamage is
        // read. This makes the shown values follow the gun pack's maxDurability instead of the
        // item's defaults.
        repairStack.set(DataComponents.DAMAGE, 0);
        repairStack.set(DataComponents.MAX_DAMAGE, repairData.maxDurability());
        var maxDamage = repairStack.getMaxDamage();
        // Example: a maxDurability of 100 gives this input a damage of 75, so a quarter of its
        // durability is left, and gives damageHalf a damage of 50. Integer division rounds down,
        // so a maxDurability of 3 gives 2 and 1.
        repairStack.setDamageValue(maxDamage * 3 / 4);

        var damageHalf = repairStack.copy();
        damageHalf.setDamageValue(maxDamage / 2);
        // Self-repair shows two copies of the same worn stack combining into one at half damage.
        // The recipe id embeds the content namespace and path, so each item gets a distinct id.
        outputChute.accept(factory.createAnvilRecipe(
            List.of(repairStack),
            List.of(repairStack),
            List.of(damageHalf),
            GunsmithLib.loc("tacz_self_repair.%s.%s".formatted(
                contentId.getNamespace(),
                contentId.getPath())
            )
        ));

        // Material repair starts from a copy damaged to its full max damage and outputs the
        // three-quarter-damaged stack built above. Every item matching the ingredient is offered
        // as the second input.
        if (repairData.repairMaterial() != null && !repairData.repairMaterial().isEmpty()) {
            var broken = repairStack.copy();
            broken.setDamageValue(broken.getMaxDamage());

            outputChute.accept(factory.createAnvilRecipe(
                List.of(broken),
                List.of(repairData.repairMaterial().getItems()),
                List.of(repairStack),
                GunsmithLib.loc("tacz_material_repair.%s.%s".formatted(
                    contentId.getNamespace(),
                    contentId.getPath())
                )
            ));
        }
    }

    /**
     * In the first pass of getRepairData, repairMaterial is null and maxDurability is 0 as
     * placeholders; the second pass fills both in from DurabilityData. The type codes select which
     * factory builds the item stack.
     */
    private record RepairData(ResourceLocation contentId, int type, @Nullable Ingredient repairMaterial, int maxDurability) {
        public static final int TYPE_GUN = 0;
        public static final int TYPE_ATTACHMENT = 2;
    }

    private static Stream<RepairData> getRepairData() {
        Stream<Pair<RepairData, DurabilityData>> gun = TimelessAPI.getAllCommonGunIndex()
                .stream()
                .map(pair -> {
                    var key = new RepairData(pair.getKey(), RepairData.TYPE_GUN, null, 0);
                    return Pair.of(key, DurabilityData.of(pair.getValue().getGunData()).orElse(null));
                });
        Stream<Pair<RepairData, DurabilityData>> attach = TimelessAPI.getAllCommonAttachmentIndex()
                .stream()
                .map(pair -> {
                    var key = new RepairData(pair.getKey(), RepairData.TYPE_ATTACHMENT, null, 0);
                    return Pair.of(key, DurabilityData.of(pair.getValue().getData()).orElse(null));
                });
        // Entries without DurabilityData carry a null value and are filtered out here, so the
        // requireNonNull below cannot throw.
        return Stream.concat(gun, attach)
            .filter(pair -> pair.getValue() != null)
            .map(pair -> {
                RepairData archetype = pair.getKey();
                DurabilityData durData = Objects.requireNonNull(pair.getValue());
                return new RepairData(
                        archetype.contentId(),
                        archetype.type(),
                        durData.getRepairMaterial().orElse(null),
                        durData.getMaxDurability()
                );
            });
    }
}
