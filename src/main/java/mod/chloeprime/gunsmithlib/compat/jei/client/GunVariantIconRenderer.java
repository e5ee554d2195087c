/*
 * JEI ingredient renderer that draws and describes an ammo slot as the gun variant it belongs to.
 * The icon and the tooltip both first look for a variant icon or name in the gun's display
 * extension. Failing that, they fall back to the gun's ammo item, and finally to a fixed unknown
 * icon or a "?" name. An Either carries the outcome: left means the ammo stack is drawn by the
 * delegate renderer or shown with its own tooltip, and right means the texture or component is
 * used directly. The ingredient that JEI passes in is not read; everything comes from the stored
 * gun.
 */
package mod.chloeprime.gunsmithlib.compat.jei.client;

import com.mojang.datafixers.util.Either;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.ParametersAreNonnullByDefault;

import mezz.jei.api.ingredients.IIngredientRenderer;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;
import mod.chloeprime.gunsmithlib.client.gunpack_extension.GunsmithLibGunDisplayExtension;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.apache.commons.lang3.mutable.MutableObject;

@ParametersAreNonnullByDefault
public record GunVariantIconRenderer(
        ItemStack gun,
        IIngredientRenderer<ItemStack> delegate
        ) implements IIngredientRenderer<ItemStack> {
    
    public static final Component UNKNOWN_NAME = Component.literal("?");
    public static final ResourceLocation UNKNOWN_ICON = GunsmithLib.loc("textures/gui/unknown_entry.png");

    @Override
    public void render(GuiGraphics guiGraphics, ItemStack ingredient) {
        render(guiGraphics, ingredient, 0, 0);
    }

    @Override
    public void render(GuiGraphics guiGraphics, ItemStack ingredient, int posX, int posY) {
        var iconConfig = icon();
        // An Either holds only one side, so exactly one of these two calls does anything.
        iconConfig.ifLeft(ammo -> delegate.render(guiGraphics, ammo, posX, posY));
        iconConfig.ifRight(icon -> renderIcon(guiGraphics, icon, posX, posY));
    }

    private void renderIcon(GuiGraphics gui, ResourceLocation icon, int posX, int posY) {
        // Draws the whole 16 by 16 texture at 1:1 scale, the size of a normal item icon.
        gui.blit(icon, posX, posY, 0, 0.0F, 0.0F, 16, 16, 16, 16);
    }

    @Nonnull
    @Override
    public List<Component> getTooltip(ItemStack ingredient, TooltipFlag tooltipFlag) {
        var nameConfig = name();
        var lines = new MutableObject<List<Component>>();
        // With no client level loaded, the empty tooltip context is used.
        var ctx = Optional.ofNullable(Minecraft.getInstance().level).map(Item.TooltipContext::of).orElse(Item.TooltipContext.EMPTY);
        // The ammo fallback gives the full item tooltip, while a variant name gives a single-line
        // tooltip.
        nameConfig.ifLeft(ammo -> lines.setValue(ammo.getTooltipLines(ctx, Minecraft.getInstance().player, tooltipFlag)));
        nameConfig.ifRight(name -> lines.setValue(List.of(name)));
        return lines.getValue();
    }

    private Either<ItemStack, Component> name() {
        // The display extension's variant name is used as a translation key.
        return GunsmithLibGunDisplayExtension.of(gun)
                .map(GunsmithLibGunDisplayExtension::getVariantName)
                .<Component>map(Component::translatable)
                .map(Either::<ItemStack, Component>right)
                .or(() -> ammo().map(Either::left))
                .orElseGet(() -> Either.right(UNKNOWN_NAME));
    }

    private Either<ItemStack, ResourceLocation> icon() {
        return GunsmithLibGunDisplayExtension.of(gun)
                .map(GunsmithLibGunDisplayExtension::getVariantIcon)
                .map(Either::<ItemStack, ResourceLocation>right)
                .or(() -> ammo().map(Either::left))
                .orElseGet(() -> Either.right(UNKNOWN_ICON));
    }

    private Optional<ItemStack> ammo() {
        // Follows gun info, then gun index, then gun data, then ammo id. The result is empty if
        // any step finds nothing.
        return Gunsmith.getGunInfo(gun)
                .map(GunInfo::index)
                .map(CommonGunIndex::getGunData)
                .map(GunData::getAmmoId)
                .map(Gunsmith::createAmmoItemFromId);
    }
}
