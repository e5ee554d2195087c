/*
 * Pairs a gun stack with its IGun item and the common index entry for its gun id, or gives nothing
 * when the stack holds no indexed gun.
 */
package mod.chloeprime.gunsmithlib.api.util;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.resource.index.CommonGunIndex;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public record GunInfo(ItemStack gunStack, IGun gunItem, CommonGunIndex index) {
    public static Optional<GunInfo> of(ItemStack stack) {
        // An empty stack's item is air, which is no IGun, so no separate emptiness check is
        // needed.
        if (!(stack.getItem() instanceof IGun gun)) {
            return Optional.empty();
        }
        return TimelessAPI.getCommonGunIndex(gun.getGunId(stack)).map(index -> new GunInfo(stack, gun, index));
    }
}
