/*
 * Gives items that carry durability data vanilla damage behavior. isDamageable is forced true for
 * them, and getMaxDamage returns the gun's computed maximum or the attachment's maximum. For all
 * other items both methods run their own code.
 */
package mod.chloeprime.gunsmithlib.mixin.common.minecraft;

import mod.chloeprime.gunsmithlib.api.util.AttachmentInfo;
import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilityData;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Items with durability data are damageable up to it; injects into what {@link MixinItemIntrinsics} adds. */
@Mixin(Item.class)
public abstract class MixinItemDurability {
    @Inject(method = "isDamageable", at = @At("HEAD"), cancellable = true)
    private void gunsmithlib$isDamageable(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // Only ever forces true; an item without durability data keeps its own answer.
        if (DurabilityData.of(stack).isPresent()) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getMaxDamage", at = @At("HEAD"), cancellable = true)
    private void gunsmithlib$getMaxDamage(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        // The gun path comes first and can depend on the gun, such as its installed attachments.
        // Only a stack that yields no gun durability falls back to attachment data; when neither
        // applies, the original method runs.
        GunInfo.of(stack)
                .flatMap(gun -> DurabilityData.of(gun).map(data -> data.getGunMaxDurability(gun)))
                .or(() -> AttachmentInfo.of(stack).flatMap(DurabilityData::of).map(DurabilityData::getMaxDurability))
                .ifPresent(cir::setReturnValue);
    }
}
