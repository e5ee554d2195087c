package mod.chloeprime.gunsmithlib;

import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.init.ModItems;

import java.nio.file.Path;
import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.library.JeiRecorder;

import mod.chloeprime.gunsmithlib.api.util.Gunsmith;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.ammo_variant.GunAmmoVariantSet;
import mod.chloeprime.gunsmithlib.compat.jei.DurabilitySystemJeiPlugin;
import mod.chloeprime.gunsmithlib.compat.jei.client.GunAmmoVariantSystemJeiPlugin;
import mod.chloeprime.gunsmithlib.compat.jei.client.GunAmmoVariantSystemQueryCategory;
import mod.chloeprime.gunsmithlib.compat.jei.client.GunVariantIconRenderer;
import mod.chloeprime.gunsmithlib.compat.jei.mc1211.DurabilityEnchantJeiPlugin1211;
import mod.chloeprime.gunsmithlib.example.ExampleHost;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JeiTest {
    @BeforeEach
    void load() throws Exception {
        ExampleHost.boot();
        TimelessAPI.loadPack(Path.of("example/pack"));
    }

    static List<JeiRecorder.AnvilRecipe> anvil(JeiRecorder jei) {
        return jei.recipes.get(RecipeTypes.ANVIL).stream().map(JeiRecorder.AnvilRecipe.class::cast).toList();
    }

    static String uids(List<JeiRecorder.AnvilRecipe> recipes) {
        return recipes.stream().map(recipe -> recipe.getUid().getPath()).toList().toString();
    }

    @Test
    void repairPagesForEveryItemWithDurability() {
        var recipes = anvil(new JeiRecorder(new DurabilitySystemJeiPlugin()));
        assertEquals("[tacz_self_repair.example.rifle, tacz_material_repair.example.rifle, tacz_self_repair.example.smg, "
                + "tacz_material_repair.example.smg, tacz_self_repair.example.silencer]", uids(recipes));
        var selfRepair = recipes.get(0);
        assertEquals(30, selfRepair.getLeftInputs().get(0).getDamageValue());
        assertEquals(20, selfRepair.getOutputs().get(0).getDamageValue());
        assertEquals(40, recipes.get(1).getLeftInputs().get(0).getDamageValue());
    }

    @Test
    void enchantPagesForEverySupportedEnchantment() {
        var recipes = anvil(new JeiRecorder(new DurabilityEnchantJeiPlugin1211()));
        assertEquals("[tacz_enchantment.0.example.rifle.minecraft.unbreaking, tacz_enchantment.0.example.rifle.minecraft.mending, "
                + "tacz_enchantment.0.example.smg.minecraft.unbreaking, tacz_enchantment.0.example.smg.minecraft.mending, "
                + "tacz_enchantment.2.example.silencer.minecraft.unbreaking, tacz_enchantment.2.example.silencer.minecraft.mending]", uids(recipes));
        var unbreaking = recipes.get(0);
        assertEquals(3, unbreaking.getRightInputs().size());
        assertEquals(3, EnchantmentHelper.getEnchantmentsForCrafting(unbreaking.getOutputs().get(2)).levels().values().iterator().next());
        assertTrue(EnchantmentHelper.getEnchantmentsForCrafting(unbreaking.getLeftInputs().get(0)).levels().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    void ammoVariantPageLaysOutEverySet() {
        var jei = new JeiRecorder(new GunAmmoVariantSystemJeiPlugin());
        var category = (GunAmmoVariantSystemQueryCategory) jei.categories.get(0);
        var sets = (List<GunAmmoVariantSet>) (List<?>) jei.recipes.get(category.getRecipeType());
        assertEquals("[example:compact, example:rifle]", sets.stream().map(GunAmmoVariantSet::id).toList().toString());
        var slots = JeiRecorder.layout(category, sets.get(1));
        assertEquals("[input 1,35 [1 ammo example:rifle_round], input 19,35 [1 ammo example:ap_round], input 37,35 [1 ammo example:hp_round], "
                + "output 73,1 [1 example:rifle], output 0,-99999999 [1 example:rifle_ap, 1 example:rifle_hp]]",
                slots.stream().map(slot -> slot.role + " " + slot.x + "," + slot.y + " " + slot.stacks).toList().toString());
        assertEquals("output 73,1 [1 example:pistol]", JeiRecorder.layout(category, sets.get(0)).stream()
                .filter(slot -> slot.y == 1).map(slot -> slot.role + " " + slot.x + "," + slot.y + " " + slot.stacks).findFirst().orElseThrow());
    }

    @Test
    void variantIconFallsBackToAmmoThenUnknown() {
        var items = new JeiRecorder().getIngredientRenderer(VanillaTypes.ITEM_STACK);
        assertEquals("[blit example:textures/gui/ap_round.png at 19,35 size 16x16] [example.variant.armor_piercing]",
                drawn(new GunVariantIconRenderer(Gunsmith.createGunItemFromId(ResourceLocation.parse("example:rifle_ap"), null), items)));
        assertEquals("[item 1 ammo example:rifle_round at 19,35] [ammo example:rifle_round]",
                drawn(new GunVariantIconRenderer(Gunsmith.createGunItemFromId(ResourceLocation.parse("example:rifle"), null), items)));
        assertEquals("[blit gunsmithlib:textures/gui/unknown_entry.png at 19,35 size 16x16] [?]",
                drawn(new GunVariantIconRenderer(ModItems.MODERN_KINETIC_GUN.get().getDefaultInstance(), items)));
    }

    static String drawn(GunVariantIconRenderer renderer) {
        var graphics = new GuiGraphics();
        renderer.render(graphics, ItemStack.EMPTY, 19, 35);
        return graphics.calls + " " + renderer.getTooltip(ItemStack.EMPTY, TooltipFlag.NORMAL);
    }
}
