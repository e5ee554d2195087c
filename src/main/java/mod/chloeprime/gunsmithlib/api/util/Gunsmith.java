package mod.chloeprime.gunsmithlib.api.util;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.init.ModItems;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class Gunsmith {
    public static Optional<GunInfo> getGunInfo(ItemStack stack) {
        return GunInfo.of(stack);
    }

    public static Optional<AttachmentInfo> getAttachmentInfo(ItemStack stack) {
        return AttachmentInfo.of(stack);
    }

    /** A stack for an indexed id, else {@link ItemStack#EMPTY}; likewise below. */
    public static ItemStack createGunItemFromId(ResourceLocation id, HolderLookup.Provider registries) {
        if (TimelessAPI.getCommonGunIndex(id).isEmpty()) {
            return ItemStack.EMPTY;
        }
        var stack = ModItems.MODERN_KINETIC_GUN.get().getDefaultInstance();
        ModItems.MODERN_KINETIC_GUN.get().setGunId(stack, id);
        return stack;
    }

    public static ItemStack createAttachmentItemFromId(ResourceLocation id) {
        if (TimelessAPI.getCommonAttachmentIndex(id).isEmpty()) {
            return ItemStack.EMPTY;
        }
        var stack = ModItems.ATTACHMENT.get().getDefaultInstance();
        ModItems.ATTACHMENT.get().setAttachmentId(stack, id);
        return stack;
    }

    public static ItemStack createAmmoItemFromId(ResourceLocation id) {
        if (TimelessAPI.getCommonAmmoIndex(id).isEmpty()) {
            return ItemStack.EMPTY;
        }
        var stack = ModItems.AMMO.get().getDefaultInstance();
        ModItems.AMMO.get().setAmmoId(stack, id);
        return stack;
    }

    private Gunsmith() {
    }
}
