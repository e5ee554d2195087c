/*
 * Adds concrete isDamageable and getMaxDamage methods to Item that return exactly what the
 * IItemExtension default methods return. Because the methods now exist on Item itself, subclasses
 * can call super on them and other mixins have a method in Item to target.
 */
package mod.chloeprime.gunsmithlib.mixin.common.minecraft;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.extensions.IItemExtension;

import org.spongepowered.asm.mixin.Mixin;

@ParametersAreNonnullByDefault
@Mixin(value = Item.class, priority = 0)
public abstract class MixinItemIntrinsics implements IItemExtension {
    /**
     * 在 Item 上显式提供该方法，直接委托给 IItemExtension 的默认实现
     */
    @Override
    public boolean isDamageable(ItemStack stack) {
        // Behaviour is unchanged from the interface default, so any item that does not override
        // this still gets the same result.
        return IItemExtension.super.isDamageable(stack);
    }

    /**
     * 在 Item 上显式提供该方法，直接委托给 IItemExtension 的默认实现
     */
    @Override
    public int getMaxDamage(ItemStack stack) {
        return IItemExtension.super.getMaxDamage(stack);
    }
}
