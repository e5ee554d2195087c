/*
 * JEI category that shows a GunAmmoVariantSet as one recipe. The master gun appears as the output
 * at the top, a centered text line gives the number of guns, and a grid below holds one ammo slot
 * per gun. Each grid slot holds that gun's ammo item but is drawn by GunVariantIconRenderer as the
 * gun's variant. setRecipe builds the slots from the set, and draw only adds the text line. The
 * non-master guns also go into a hidden output slot, so that looking up any variant leads to this
 * recipe.
 */
package mod.chloeprime.gunsmithlib.compat.jei.client;

import cn.chloeprime.commons.ContextUtil;

import com.google.common.collect.Iterables;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.ParametersAreNonnullByDefault;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.ammo_variant.GunAmmoVariantSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class GunAmmoVariantSystemQueryCategory implements IRecipeCategory<GunAmmoVariantSet> {
    public static final Component TITLE = Component.translatable("gunsmithlib.message.jei.category.gun_ammo_variant_query");
    public static final ResourceLocation ICON = GunsmithLib.loc("textures/gui/jei_gavs_category_icon.png");
    private final IJeiHelpers jeiHelper;
    private final RecipeType<GunAmmoVariantSet> recipeType;

    public GunAmmoVariantSystemQueryCategory(RecipeType<GunAmmoVariantSet> type, IJeiHelpers jeiHelper) {
        this.recipeType = type;
        this.jeiHelper = jeiHelper;
    }

    @Nonnull
    @Override
    public RecipeType<GunAmmoVariantSet> getRecipeType() {
        return recipeType;
    }

    @Nonnull
    @Override
    public Component getTitle() {
        return TITLE;
    }

    @Nullable
    @Override
    public IDrawable getIcon() {
        return jeiHelper.getGuiHelper().drawableBuilder(ICON, 0, 0, 16, 16)
                .setTextureSize(16, 16)
                .build();
    }

    @Override
    public int getWidth() {
        // Nine columns of 18-pixel slots, 162 pixels wide, matching maxColumns in setRecipe.
        return 18 * 9;
    }

    @Override
    public int getHeight() {
        // The grid starts at y 35, which leaves room for six full rows of 18-pixel slots within
        // this height.
        return 156;
    }

    @ParametersAreNonnullByDefault
    @Override
    public void draw(GunAmmoVariantSet recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        var font = Minecraft.getInstance().font;
        var text = Component.translatable("gunsmithlib.message.jei.category.gun_ammo_variant_query.separator", recipe.allGunIds().size());
        // The text is centered by halving the leftover width. It is drawn in opaque dark gray
        // without a shadow, between the output slot and the grid.
        guiGraphics.drawString(font, text, (getWidth() - font.width(text)) / 2, 22, 0xFF555555, false);
    }

    @ParametersAreNonnullByDefault
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, GunAmmoVariantSet recipe, IFocusGroup focuses) {
        var gunIds = new ArrayList<>(recipe.allGunIds());
        // If the set names no master, the first gun id takes its place. The master is null only
        // when the set has no guns.
        var master = recipe.masterId()
                .or(() -> gunIds.stream().findFirst())
                .orElse(null);
        // The master is removed from the remaining ids so that it appears only once, first in the
        // grid and in the top output slot.
        gunIds.removeIf(id -> Objects.equals(id, master));

        var regAccess = ContextUtil.getRegistryAccess();
        var itemStackRenderer = jeiHelper.getIngredientManager().getIngredientRenderer(VanillaTypes.ITEM_STACK);
        // A one-element array lets the lambda advance the slot counter. The counter only advances
        // for guns whose ammo id resolves, so skipped guns leave no gaps in the grid.
        var index = new int[]{0};
        var maxColumns = 9;
        Iterables.concat(Optional.ofNullable(master).<List<ResourceLocation>>map(List::of).orElse(List.of()), gunIds).forEach(gunId -> {
            var ammoId = TimelessAPI.getCommonGunIndex(gunId).map(CommonGunIndex::getGunData).map(GunData::getAmmoId).orElse(null);
            if (ammoId == null) {
                return;
            }
            // Example: index 10 gives column 10 % 9 = 1 and row 10 / 9 = 1, so the slot goes to x
            // 19, y 53.
            var x = 1 + index[0] % maxColumns * 18;
            var y = 35 + index[0] / maxColumns * 18;
            builder.addInputSlot(x, y)
                    .addItemStack(Gunsmith.createAmmoItemFromId(ammoId))
                    .setCustomRenderer(VanillaTypes.ITEM_STACK, new GunVariantIconRenderer(Gunsmith.createGunItemFromId(gunId, regAccess), itemStackRenderer))
                    .setBackground(jeiHelper.getGuiHelper().getSlotDrawable(), -1, -1);
            index[0]++;
        });

        // The output slot is centered at x = 1 + (162 - 18) / 2 = 73. A barrier item stands in
        // when there is no master gun.
        builder.addOutputSlot(1 + (getWidth() - 18) / 2, 1)
                .addItemStack(master == null
                        ? Items.BARRIER.getDefaultInstance()
                        : Gunsmith.createGunItemFromId(master, regAccess)
                )
                .setBackground(jeiHelper.getGuiHelper().getSlotDrawable(), -1, -1);
        // Off-screen slot so the non-master variants are also listed as outputs of this recipe
        builder.addOutputSlot()
                .setPosition(0, -99999999)
                .addItemStacks(gunIds.stream()
                        .map(id -> Gunsmith.createGunItemFromId(id, regAccess))
                        .toList()
                );
    }
}
