// Stand-in for NeoForge's IItemExtension.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.core.component.*;
import net.minecraft.world.item.*;

public interface IItemExtension {
    default boolean isDamageable(ItemStack stack) { return stack.get(DataComponents.MAX_DAMAGE) != null; }
    default int getMaxDamage(ItemStack stack) { return stack.getOrDefault(DataComponents.MAX_DAMAGE, 0); }
}
