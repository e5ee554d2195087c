/*
 * Entry points for callers: the info getters delegate to GunInfo and AttachmentInfo. The three
 * create methods share one path: look up the id in the matching TimelessAPI index, then take the
 * matching TaCZ item's default stack and write the id into it.
 */
package mod.chloeprime.gunsmithlib.api.util;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.init.ModItems;

import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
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
        return create(TimelessAPI.getCommonGunIndex(id), ModItems.MODERN_KINETIC_GUN.get(), id, ModItems.MODERN_KINETIC_GUN.get()::setGunId);
    }

    public static ItemStack createAttachmentItemFromId(ResourceLocation id) {
        return create(TimelessAPI.getCommonAttachmentIndex(id), ModItems.ATTACHMENT.get(), id, ModItems.ATTACHMENT.get()::setAttachmentId);
    }

    public static ItemStack createAmmoItemFromId(ResourceLocation id) {
        return create(TimelessAPI.getCommonAmmoIndex(id), ModItems.AMMO.get(), id, ModItems.AMMO.get()::setAmmoId);
    }

    /**
     * Only whether the index lookup found something matters; its contents are never read. For
     * example, an id missing from the attachment index returns the shared EMPTY stack, which
     * callers must not change.
     */
    private static ItemStack create(Optional<?> index, Item item, ResourceLocation id, BiConsumer<ItemStack, ResourceLocation> setId) {
        if (index.isEmpty()) {
            return ItemStack.EMPTY;
        }
        // A fresh default instance for each call, so separately created stacks never share state
        // before the id is written into them.
        var stack = item.getDefaultInstance();
        setId.accept(stack, id);
        return stack;
    }

    private Gunsmith() {
    }
}
